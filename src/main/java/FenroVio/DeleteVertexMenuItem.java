/*
 * Popup menu item that removes a vertex from the graph shown in a viewer, and with it the vertex's
 * incident edges. setVertexAndView must supply the vertex and viewer before any click. The vertex
 * is unpicked before removal, so the picked state keeps no removed vertex.
 */
package FenroVio;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class DeleteVertexMenuItem<V> extends JMenuItem implements ListenerVertexMenu<V> {

	private static final long serialVersionUID = 1L;
	private V vertex;
	private VisualizationViewer<V,?> vv;
	
	public DeleteVertexMenuItem() {
		super("Delete vertex");
		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				vv.getPickedVertexState().pick(vertex, false);
				vv.getGraphLayout().getGraph().removeVertex(vertex);
				vv.repaint();
			}
		});
	}

	@Override
	public void setVertexAndView(V v, VisualizationViewer<V,?> vv) {
		vertex = v;
		this.vv = vv;
		setText("Delete vertex");	
	}
}
