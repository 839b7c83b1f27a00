/*
 * A point on the subway map. It holds a fixed name, current and original coordinates as strings, a
 * stroke color and width, and a radius. It also carries shortest-path state: a distance that
 * compareTo orders by, a list of predecessors, and a visited flag, with the setters for these
 * limited to the package. The edges and adjacent lists are final and filled by callers through
 * their getters. equals and hashCode use name, cx and cy, so a vertex's hash changes when cx or cy
 * is set again. getiCx and getiCy parse the current string coordinates rather than reading the int
 * fields.
 */
package com.synera.tong.core;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 地铁图中的点信息
 *
 */
public class Vertice implements Comparable<Vertice> {
	private final String name;
	private String cx;
	private String cy;
	private String orgCx;
	private String orgCy;
	private String strokeWidth;
	/**
	 * 颜色
	 */
	private String stroke;
	
	/**
	 * Ordering key for compareTo, set only from within the package.
	 */
	private int distance;
	private int order;
	/**
	 * Drawing radius. SvgReader sets it to 9.655 for the first station of each group.
	 */
	private float r;
	/**
	 * 前一个点(有可能两个)
	 */
	private List<Vertice> pre;
	
	private boolean visited;
	private boolean adjust=false ;
	private float offsetW;
	private float offsetH;
	private int iCx;
	private int iCy;
	/**
	 * 此站点相关的边
	 */
	private final List<Edge> edges = new ArrayList<Edge>();
	/**
	 * 相邻节点
	 */
	private final List<Vertice> adjacent = new ArrayList<Vertice>();
	
	public Vertice(String name) {
		this.name = name;
	}
	
	@Override
	public int compareTo(Vertice o) {
		// Orders by ascending distance. For example, 3 against 5 gives -2, so the nearer vertex
		// sorts first.
		return this.distance - o.distance;
	}
	
	public String getName() {
		return name;
	}
	
	public List<Edge> getEdges() {
		return edges;
	}
	
	public List<Vertice> getAdjacent() {
		return adjacent;
	}
	
	public List<Vertice> getPre() {
		return pre;
	}
	public int getDistance() {
		return distance;
	}
	void setDistance(int distance) {
		this.distance = distance;
	}
	
	/**
	 * 添加点的前一个点（有可能两个），传入null时清空
	 */
	void setPre(Vertice pre) {
		// getPre stays null until the first non-null call and after a null call. Later calls
		// append without checking for duplicates, which allows more than one predecessor.
		if(pre==null) {
			this.pre = null;
			return;
		}
		if(null==this.pre) this.pre = new ArrayList<Vertice>();
		this.pre.add(pre);
	}
	/**
	 * 获取本点与参数点之间的第一条边，没有时返回null
	 */
	Edge getEdge1(Vertice v) {
		// Scans edges in insertion order and returns the first one for which otherSide(v) yields
		// this vertex.
		for(Edge e : edges) {
			if(e.otherSide(v) == this)
				return e;
		}
		 return null;
	}
	/**
	 * 获取本点与参数点之间的第二条边
	 */
	Edge getEdge2(Vertice v) {
		ArrayList<Edge> ae = new ArrayList<Edge>();
		for(Edge e : edges) {
			if(e.otherSide(v) == this) {
				ae.add(e);
			}
		 }
		// Needs at least two matching edges. With fewer, get(1) throws IndexOutOfBoundsException.
		return ae.get(1);
	}
	void setVisited(boolean visited) {
		this.visited = visited;
	}
	
	boolean isUnvisited() {
		return !this.visited;
	}
	public String getCx() {
		return cx;
	}
	public void setCx(String cx) {
		this.cx = cx;
	}
	public String getCy() {
		return cy;
	}
	public void setCy(String cy) {
		this.cy = cy;
	}
	
	public String getOrgCx() {
		return orgCx;
	}
	public void setOrgCx(String orgCx) {
		this.orgCx = orgCx;
	}
	public String getOrgCy() {
		return orgCy;
	}
	public void setOrgCy(String orgCy) {
		this.orgCy = orgCy;
	}
	
	
	public float getR() {
		return r;
	}

	public void setR(float r) {
		this.r = r;
	}

	public String getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(String strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public String getStroke() {
		return stroke;
	}

	public void setStroke(String stroke) {
		this.stroke = stroke;
	}
	
	public boolean isTrans() {
		// More than two edges counts as a transfer. For example, 3 edges gives true and 2 gives
		// false.
		return this.edges.size()>2;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Vertice vertice = (Vertice) o;

		// Equality ignores the original coordinates, the drawing attributes and the search state.
		if (name != null ? !name.equals(vertice.name) : vertice.name != null) return false;
		if (cx != null ? !cx.equals(vertice.cx) : vertice.cx != null) return false;
		return cy != null ? cy.equals(vertice.cy) : vertice.cy == null;
	}
	
	@Override
	public int hashCode() {
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (cx != null ? cx.hashCode() : 0);
		result = 31 * result + (cy != null ? cy.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "Vertice{" +
				"name='" + name + '\'' +
				", cx='" + cx + '\'' +
				", cy='" + cy + '\'' +
				", iCx=" + iCx +
				", iCy=" + iCy +
				'}';
	}

	public boolean isAdjust() {
		return adjust;
	}

	public void setAdjust(boolean adjust) {
		this.adjust = adjust;
	}

	public float getOffsetW() {
		return offsetW;
	}

	public void setOffsetW(float offsetW) {
		this.offsetW = offsetW;
	}

	public float getOffsetH() {
		return offsetH;
	}

	public void setOffsetH(float offsetH) {
		this.offsetH = offsetH;
	}

	public int getiCx() {
		// Parses cx as a float and truncates toward zero, so "12.7" gives 12 and "-3.9" gives -3.
		// A non-numeric cx throws NumberFormatException.
		return new Float(cx).intValue();
	}

	public int getiCy() {
		return new Float(cy).intValue();
	}

	/**
	 * The stored value appears in toString only, and getiCx does not read it.
	 */
	public void setiCx(int iCx) {
		this.iCx = iCx;
	}

	public void setiCy(int iCy) {
		this.iCy = iCy;
	}

}
