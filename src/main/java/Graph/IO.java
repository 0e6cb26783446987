/*
 * Saves and loads agent graphs as GraphML using JUNG's writer and reader. Each vertex is written
 * with four data keys: x and y from the layout position, b the belief as an integer, and t marking
 * a tracked node (1), a revision-rule node (-1) or neither (0). Edges carry no data. Reading
 * reverses this: VertexTransformer rebuilds each node from those keys, and PointTransformer places
 * it at its stored x and y in a StaticLayout. File and GraphML errors are reported through a false
 * or null result.
 */
package Graph;

import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.algorithms.layout.StaticLayout;
import edu.uci.ics.jung.io.GraphIOException;
import edu.uci.ics.jung.io.GraphMLWriter;
import edu.uci.ics.jung.io.graphml.EdgeMetadata;
import edu.uci.ics.jung.io.graphml.GraphMLReader2;
import edu.uci.ics.jung.io.graphml.GraphMetadata;
import edu.uci.ics.jung.io.graphml.HyperEdgeMetadata;
import edu.uci.ics.jung.io.graphml.NodeMetadata;

import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import org.apache.commons.collections15.Transformer;

public class IO {
	
	
	/**
	 * Writes the belief as its integer encoding, which VertexTransformer passes back to
	 * setBeliefs.
	 */
	private static class BTransformer implements Transformer<AgentNode, String> {
		@Override
		public String transform(AgentNode v) {
			return Integer.toString(v.getBelief().getBeliefsAsInt());
		}
	}
	
	/**
	 * Edge metadata is ignored; each edge comes new from the shared edge factory, so no stored
	 * edge attribute is restored.
	 */
	private static class EdgeTransformer implements Transformer<EdgeMetadata, BasicEdge> {
		@Override
		public BasicEdge transform(EdgeMetadata metadata) {
			return AgentGraph.edgeFactory.create();
		}
	}
	
	/**
	 * Each graph element in the file becomes a new, empty AgentGraph that the reader then fills.
	 */
	private static class GraphTransformer implements Transformer<GraphMetadata, AgentGraph> {
		@Override
		public AgentGraph transform(GraphMetadata metadata) {
			return new AgentGraph();
		}
	}
	
	/**
	 * Hyperedges are treated like plain edges: each becomes a new edge from the factory.
	 */
	private static class HyperEdgeTransformer implements Transformer<HyperEdgeMetadata, BasicEdge> {
		@Override
		public BasicEdge transform(HyperEdgeMetadata metadata) {
			return AgentGraph.edgeFactory.create();
		}
	}
	
	/**
	 * Uses the node's own x and y fields, filled by VertexTransformer during reading, as its fixed
	 * layout position.
	 */
	private static class PointTransformer implements Transformer<AgentNode,Point2D> {
		@Override
		public Point2D transform(AgentNode v) {
			return new Point2D.Double(v.x,v.y);
		}	
	}
	
	/**
	 * Tracked takes precedence over revision rule, so a node that is both is written as 1 and
	 * reads back as tracked only.
	 */
	private static class TTransformer implements Transformer<AgentNode, String> {
		@Override
		public String transform(AgentNode v) {
			if(v.isTracked())
				return "1";
			else if(v.isRepresentsRevisionRule())
				return "-1";
			else
				return "0";
		}
	}
	
	/**
	 * Takes a node from the vertex factory, then overwrites its position, belief and role from the
	 * x, y, b and t keys. A t of 0 sets no role.
	 */
	private static class VertexTransformer implements Transformer<NodeMetadata, AgentNode> {
		@Override
		public AgentNode transform(NodeMetadata metadata) {
			AgentNode v = AgentGraph.vertexFactory.create();
			v.x = Double.parseDouble(metadata.getProperty("x"));
			v.y = Double.parseDouble(metadata.getProperty("y"));
			v.getBelief().setBeliefs(Integer.parseInt(metadata.getProperty("b")));
			if(Integer.parseInt(metadata.getProperty("t"))==1)
				v.setTrackedBelief();
			
			else if(Integer.parseInt(metadata.getProperty("t"))==-1)
				v.setRepresentsRevisionRule();
			return v;
		}
	}

	/**
	 * Reads the x coordinate from the layout, not from the node's fields, so the saved position is
	 * where the layout has the node.
	 */
	private static class XTransformer implements Transformer<AgentNode, String> {
		private Layout<AgentNode,BasicEdge> layout;

		public XTransformer(Layout<AgentNode, BasicEdge> layout) {
			this.layout = layout;
		}
		
		@Override
		public String transform(AgentNode v) {
			return Double.toString(layout.transform(v).getX());
		}
	}

	private static class YTransformer implements Transformer<AgentNode, String> {
		private Layout<AgentNode,BasicEdge> layout;

		public YTransformer(Layout<AgentNode, BasicEdge> layout) {
			this.layout = layout;
		}
		
		@Override
		public String transform(AgentNode v) {
			return Double.toString(layout.transform(v).getY());
		}
	}
	
	/**
	 * Declares a default of "0" for each key. Returns true only if checkError, which first flushes
	 * the buffered output, reports no write error. An IOException while opening the file prints a
	 * trace and returns false.
	 */
	public static boolean write(final Layout<AgentNode,BasicEdge> layout, String filename) {
		GraphMLWriter<AgentNode,BasicEdge> w = null;
		PrintWriter out = null;
		try {
			w = new GraphMLWriter<AgentNode,BasicEdge>();
			out = new PrintWriter(new BufferedWriter(new FileWriter(filename)));
			w.addVertexData("x", "x_position", "0", new XTransformer(layout));
			w.addVertexData("y", "y_position", "0", new YTransformer(layout));
			w.addVertexData("b", "belief", "0", new BTransformer());
			w.addVertexData("t", "tracked-or-policy", "0", new TTransformer());
			w.save(layout.getGraph(), out);
			return !out.checkError();
		}
		catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	} 

	/**
	 * Reads from a stream that stays open, since only the file-based overload closes its reader.
	 * Returns a StaticLayout of the graph, or null after printing a message if the GraphML cannot
	 * be read.
	 */
	public static StaticLayout<AgentNode,BasicEdge> read(InputStream stream) {
		BufferedReader r = new BufferedReader(new InputStreamReader(stream));
		final GraphMLReader2<AgentGraph, AgentNode, BasicEdge> graphReader = new GraphMLReader2(r,
				new GraphTransformer(), new VertexTransformer(),
				new EdgeTransformer(), new HyperEdgeTransformer());
		AgentGraph g;
		try {
			g = graphReader.readGraph();
			return new StaticLayout<AgentNode,BasicEdge>(g, new PointTransformer());
		}
		catch (GraphIOException ex) {
			System.out.println("Failed attempt to read a graph.");
			return null;
		}

	}

	/**
	 * Returns null if the file is missing or its GraphML cannot be read. The finally block closes
	 * the reader on both the success and failure paths, after the return value is computed, and
	 * ignores errors from close.
	 */
	public static StaticLayout<AgentNode,BasicEdge> read(String filename) {
		BufferedReader r = null;
		final GraphMLReader2<AgentGraph,AgentNode,BasicEdge> graphReader;
		try {
			r = new BufferedReader(new FileReader(filename));
			graphReader = new GraphMLReader2(r,
					new GraphTransformer(), new VertexTransformer(),
					new EdgeTransformer(), new HyperEdgeTransformer());
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
			System.out.println("File not found.");
			return null;
		}
		AgentGraph g;
		try {
			g = graphReader.readGraph();
			return new StaticLayout<AgentNode,BasicEdge>(g, new PointTransformer());
		} catch (GraphIOException ex) {
			System.out.println("Failed attempt to read a graph.");
			return null;
		}
		finally {
			try {
				graphReader.close();
			} catch (GraphIOException ex) {}
		}
	}
}
