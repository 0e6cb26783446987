package FenroVio;

import edu.uci.ics.jung.algorithms.layout.GraphElementAccessor;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.AbstractPopupGraphMousePlugin;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.JPopupMenu;

/**
 * Shows the vertex popup menu on a right click on a vertex and the edge popup menu
 * on a right click on an edge, after handing the vertex or edge to their items.
 */
public class PopupVertexEdgeMenuMousePlugin<V, E> extends AbstractPopupGraphMousePlugin {

	private JPopupMenu vertexPopup;
	private JPopupMenu edgePopup;

	public PopupVertexEdgeMenuMousePlugin(JPopupMenu vertexPopup, JPopupMenu edgePopup) {
		this.vertexPopup = vertexPopup;
		this.edgePopup = edgePopup;
	}

	/**
	 * Finds the vertex or the edge under the mouse and shows the matching popup menu.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected void handlePopup(MouseEvent e) {
		VisualizationViewer<V, E> vv = (VisualizationViewer<V, E>) e.getSource();
		Point2D point = e.getPoint();
		GraphElementAccessor<V, E> pickSupport = vv.getPickSupport();
		V vertex = pickSupport.getVertex(vv.getGraphLayout(), point.getX(), point.getY());
		E edge = pickSupport.getEdge(vv.getGraphLayout(), point.getX(), point.getY());
		JPopupMenu popup = vertex != null ? vertexPopup : edge != null ? edgePopup : null;
		if (popup == null)
			return;
		for (Component item : popup.getComponents()) {
			if (vertex != null && item instanceof ListenerVertexMenu)
				((ListenerVertexMenu<V>) item).setVertexAndView(vertex, vv);
			if (vertex == null && item instanceof ListenerEdgeMenu)
				((ListenerEdgeMenu<E>) item).setEdgeAndView(edge, vv);
			if (item instanceof ListenerMenuPoint)
				((ListenerMenuPoint) item).setPoint(point);
		}
		popup.show(vv, e.getX(), e.getY());
	}
}
