package FenroVio;

import edu.uci.ics.jung.visualization.VisualizationViewer;

/**
 * Listener used to create actions for vertex-specific popup menus.
 */
public interface ListenerVertexMenu<V> {
    
    /**
     * Sets the vertex and the view the menu item acts on.
     */
    void setVertexAndView(V v, VisualizationViewer<V,?> vv);
}
