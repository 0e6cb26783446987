package FenroVio;

import edu.uci.ics.jung.visualization.VisualizationViewer;

/**
 * Listener used to create actions for edge-specific popup menus.
 */
public interface ListenerEdgeMenu<E> {
    
    /**
     * Sets the edge and the view the menu item acts on.
     */
    void setEdgeAndView(E edge, VisualizationViewer<?,E> vv);
}
