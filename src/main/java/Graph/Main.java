package Graph;

/**
 * Main to run the application.
 */
public class Main {

    public static void main(String[] args) {
    	// All startup lives in AgentGraphView; init runs after construction.
    	AgentGraphView graphView = new AgentGraphView();
    	graphView.init();
    }
}
