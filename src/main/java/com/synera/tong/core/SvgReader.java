/*
 * Turns an SVG subway map stored in the app's assets into a Graph of stations plus a name-keyed
 * map of VLine objects. read loads the whole asset as text and pull-parses it element by element.
 * A path whose id starts with "路径-" creates a line with its d, stroke and stroke-width values. A g
 * whose id starts with "_" opens a station group for the line of that name, and each circle inside
 * it becomes a station added to that line in document order. A line's path must come before its
 * group, since the group looks the line up in lineMap. getSubway attaches lineMap to the graph, so
 * it is called after read.
 */
package com.synera.tong.core;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 读取SVG地图数据
 */
public class SvgReader {
	/**
	 * Log tag for the start and end messages.
	 */
	private static String TAG = "SvgReader";
	private Graph subway = null;
	/**
	 * Insertion-ordered, so lines keep the order in which their paths appear; keyed by the id text
	 * after "路径-".
	 */
	private Map<String,VLine> lineMap = new LinkedHashMap<String,VLine>();
	
	/**
	 * 读取svg文件，转换为内部数据结构
	 */
	public void read(Context context,String filename) {
		// The Graph is taken for this filename and is filled with stations by the loop below.
		subway = Graph.getInstance(filename);
		
		try {
			//读取svg文件并逐个解析标签
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser(); 
			// The whole asset as UTF-8 text; getTxtFromAssets returns an empty string if reading
			// failed.
			String txt = getTxtFromAssets(context, filename);
			
			InputStream inputStream = new ByteArrayInputStream(txt.getBytes("UTF-8"));
			parser.setInput(inputStream, "UTF-8");
			
			int eventType = parser.getEventType();  
			// inStation is true between the start and end of a "_" group. inPath is true inside a
			// matching path.
			boolean inStation = false, inPath = false;
			VLine line = null;
			// The previous station in the current group, or null before its first circle.
			Vertice lastStation=null;
			while (eventType != XmlPullParser.END_DOCUMENT){
				String tagName = parser.getName(); 
				switch (eventType) { 
				    case XmlPullParser.START_DOCUMENT: 
					Log.d(TAG, "start");
					break; 
				    case XmlPullParser.END_DOCUMENT: 
					Log.d(TAG, "end");
					break; 
				    case XmlPullParser.START_TAG: 
					//先查找g标签，如果id以_打头，则表示该标签下的点表示地铁线路上的站点
					if("g".equalsIgnoreCase(tagName)){
						String id = parser.getAttributeValue(null, "id");
						if(id.startsWith("_")) {
							//获取线路名称
							String lineName = id.substring(1);
							// The name runs up to the second underscore. For example, id "_1_2"
							// gives "1" and "_1" gives "1". With "__x", substring gives "_x",
							// indexOf returns 0, which is not above 0, so the name stays "_x".
							int index = lineName.indexOf("_");
							if(index>0) lineName = lineName.substring(0,index);
							line = lineMap.get(lineName);
							inStation = true;
						}
							
					}
					//查找path标签，id以“路径-”开头的为线路，读取d、stroke、stroke-width属性，stroke为线路颜色
					else if("path".equalsIgnoreCase(tagName)){
						String id = parser.getAttributeValue(null, "id");
						if(id != null && id.startsWith("路径-")) {
							//获取线路名称
							String lineName = id.substring(3);
							line = new VLine(lineName);
							String pStr = parser.getAttributeValue(null, "d");
							String color = parser.getAttributeValue(null, "stroke");
							String width = parser.getAttributeValue(null, "stroke-width");
							line.setPath(pStr);
							line.setStroke(color);
							line.setStrokeWidth(width);
							
							// A later path with the same name replaces the earlier entry.
							lineMap.put(lineName, line);
							
							inPath = true;
						}
					}
					//查找circle点，处于线路分组内时作为站点处理
					else if ("circle".equalsIgnoreCase(tagName)&&inStation){
						String id = parser.getAttributeValue(null, "id");
						String cx = parser.getAttributeValue(null, "cx");
						String cy = parser.getAttributeValue(null, "cy");
						String color = parser.getAttributeValue(null, "stroke");
						String width = parser.getAttributeValue(null, "stroke-width");
					
						// The first circle of a group reuses the station with this id if the graph
						// has one, else creates and registers a new one. Its coordinates go into
						// both the current and the original fields, and its radius is fixed at
						// 9.655.
						if(lastStation == null&&inStation) {
							lastStation = subway.getStation(id);
							if(lastStation == null) {
								lastStation = new Vertice(id);
								subway.vertices.add(lastStation);
							}
							lastStation.setCx(cx);
							lastStation.setOrgCx(cx);
							lastStation.setCy(cy);
							lastStation.setOrgCy(cy);
							lastStation.setStroke(color);
							lastStation.setStrokeWidth(width);
							lastStation.setR(9.655f);
							line.addStation(lastStation);
						}else {
							if(inStation){
								// Every later circle goes through addVertice together with the
								// previous station and the line. The result becomes lastStation,
								// so the next circle follows on from it.
								lastStation = subway.addVertice(lastStation, id, line, cx, cy, color, width);
								line.addStation(lastStation);
							}
						}
					}
					break; 
				    case XmlPullParser.END_TAG: 
					// Any closing g while in a group ends it. Resetting lastStation makes the next
					// group's first circle take the first-station branch again.
					if ("g".equalsIgnoreCase(tagName)&&inStation) {
						inStation = false;
						lastStation = null;
					}else if ("path".equalsIgnoreCase(tagName)&&inPath) {
						inPath = false;
					}else if ("circle".equalsIgnoreCase(tagName)&&inStation) {
					} 
					break; 
				    } 
				// Advances to the next event. The loop ends at END_DOCUMENT, so that case above is
				// never reached inside it.
				eventType = parser.next(); 
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Sets lineMap on the graph on every call and returns the same Graph that read filled.
	 */
	public Graph getSubway() {
		subway.setLineMap(lineMap);
		return subway;
	}
	
	/**
	 * 读取assets中指定文件，返回文字内容
	 */
	private String getTxtFromAssets(Context context, String filename) {
		String result = "";
		// The asset stream is closed by try-with-resources, even when reading fails.
		try (InputStream inputReader = context.getAssets().open(filename)) {
			// The whole file, available() bytes, is read before the stream closes.
		       byte[]  buffer = new byte[inputReader.available()];  
		       new DataInputStream(inputReader).readFully(buffer);  
		       result = new String(buffer,"utf8");  
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return result;
	}
}
