/*
 * Holds one subway line as SVG drawing data: its name, its path d string, and its stroke color and
 * width, all kept as strings, plus the stations SvgReader appends in document order. equals and
 * hashCode use the four drawing fields and leave the station list out. transXY hands the path
 * string and this line to SVGParserExt.parsePath together with the width and height scale factors.
 */
package com.synera.tong.core;

import com.synera.tong.svgandroid.SVGParserExt;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路信息
 */
public class VLine {
	private String name;		//线路名称
	private String path;		//线路矢量数据（SVG path d attribute）
	private String stroke;		//线路颜色
	private String strokeWidth;	//线路宽度
	/**
	 * Stations in the order they were added, with duplicates allowed.
	 */
	private List<Vertice> stations = new ArrayList<>();

	public VLine(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getStroke() {
		return stroke;
	}

	public void setStroke(String stroke) {
		this.stroke = stroke;
	}

	public String getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(String strokeWidth) {
		this.strokeWidth = strokeWidth;
	}
	
	public void addStation(Vertice v) {
		this.stations.add(v);
	}

	/**
	 * Two lines with equal name, path, stroke and width are equal even when their station lists
	 * differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		VLine vLine = (VLine) o;

		if (name != null ? !name.equals(vLine.name) : vLine.name != null) return false;
		if (path != null ? !path.equals(vLine.path) : vLine.path != null) return false;
		if (stroke != null ? !stroke.equals(vLine.stroke) : vLine.stroke != null) return false;
		return strokeWidth != null ? strokeWidth.equals(vLine.strokeWidth) : vLine.strokeWidth == null;
	}

	@Override
	public int hashCode() {
		// Combines the same four fields that equals compares, with a factor of 31 and 0 for a null
		// field, so equal lines always hash alike.
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (path != null ? path.hashCode() : 0);
		result = 31 * result + (stroke != null ? stroke.hashCode() : 0);
		result = 31 * result + (strokeWidth != null ? strokeWidth.hashCode() : 0);
		return result;
	}

	/**
	 * 解析线路矢量数据，按给定宽高进行转换
	 */
	public void transXY(SuggestionPath suggestionPath,float scaleW, float scaleH) {
		SVGParserExt.parsePath(path, this, scaleW, scaleH);
	}

	/**
	 * Returns the live list, so changes made by callers change this line's stations.
	 */
	public List<Vertice> getStations() {
		return stations;
	}
}
