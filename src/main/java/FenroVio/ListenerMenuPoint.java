package FenroVio;

import java.awt.geom.Point2D;

/**
 * Listener used to create actions for point-specific popup menus.
 */
public interface ListenerMenuPoint {

    /**
     * Sets the point the menu item acts on.
     */
    void setPoint(Point2D point);
}
