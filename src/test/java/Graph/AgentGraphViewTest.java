/*
 * Drives the window exactly as init() builds it, through mouse events dispatched to the viewer,
 * popup items and menu items, then checks the graph, the beliefs, the tables and the files. Each
 * test opens a fresh window and the teardown disposes it and resets the static simulationMode, so
 * no state leaks from one test to the next. Beliefs are written as the int of their models, as the
 * constant comment gives.
 */
package Graph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Paint;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.apache.commons.collections15.Transformer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the window, driven through the window as init() builds it.
 */
public class AgentGraphViewTest
{
	/* beliefs as the int of their models: interpretation i counts 2^(15 - i) */
	private static final int ONLY_0 = 32768;
	private static final int ONLY_15 = 1;
	/**
	 * Both model 0 and model 15: 32768 + 1 = 32769.
	 */
	private static final int BOTH = ONLY_0 + ONLY_15;

	/**
	 * Gives each test its own folder for saved and written files, removed after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AgentGraphView view;

	@Before
	public void open()
	{
		// load MouseEvent before a window can get X events: its loading on two threads can deadlock
		MouseEvent.getMouseModifiersText(0);
		view = new AgentGraphView();
		view.init();
	}

	@After
	public void close()
	{
		// The flag is static, so it would outlive this window and leak into the next test without
		// the reset.
		AgentGraphView.simulationMode = false;
		view.frame.dispose();
	}

	private void mouse(int id, int x, int y, int button, boolean popup)
	{
		// dispatchEvent delivers the event on the test thread at once, so its effect can be
		// checked on the next line; click count is 1.
		view.vv.dispatchEvent(new MouseEvent(view.vv, id, System.currentTimeMillis(), button, x, y, 1, popup));
	}

	/* a click in editing mode adds an agent; it gets the given belief */
	private AgentNode addAgent(int x, int y, int belief)
	{
		// Vertices before the click are recorded so the single new vertex can be found; any count
		// other than one fails the test.
		Set<AgentNode> before = new HashSet<AgentNode>(view.getAgentGraph().getVertices());
		mouse(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_MASK, false);
		mouse(MouseEvent.MOUSE_RELEASED, x, y, InputEvent.BUTTON1_MASK, false);
		Set<AgentNode> added = new HashSet<AgentNode>(view.getAgentGraph().getVertices());
		added.removeAll(before);
		assertEquals(1, added.size());
		AgentNode ag = added.iterator().next();
		// The belief is set after creation, since the vertex factory decides the starting belief.
		ag.setBelief(new Belief(belief));
		return ag;
	}

	/* a drag from one agent to another adds an edge */
	private void drag(int x1, int y1, int x2, int y2)
	{
		// Press on the source, drag to the target and release there: in editing mode this makes an
		// edge from the first point's agent to the second's, so the order of points sets the edge
		// direction.
		mouse(MouseEvent.MOUSE_PRESSED, x1, y1, InputEvent.BUTTON1_MASK, false);
		mouse(MouseEvent.MOUSE_DRAGGED, x2, y2, InputEvent.BUTTON1_MASK, false);
		mouse(MouseEvent.MOUSE_RELEASED, x2, y2, InputEvent.BUTTON1_MASK, false);
	}

	private void rightClick(int x, int y)
	{
		// Only a press with the popup flag set is sent; that press is what triggers the popup.
		mouse(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON3_MASK, true);
	}

	private static JMenuItem item(JPopupMenu popup, String text)
	{
		// Asserting visibility first checks that the popup plugin, not JUNG's, answered the right
		// click.
		assertTrue(popup.isVisible());
		for(java.awt.Component c : popup.getComponents())
			if(c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text))
				return (JMenuItem) c;
		throw new AssertionError("no item " + text);
	}

	private JMenuItem menuItem(String menuName, String text)
	{
		// Looks up an item by menu text and item text; a missing item fails with its name.
		JMenuBar bar = view.frame.getJMenuBar();
		for(int i = 0; i < bar.getMenuCount(); ++i)
		{
			JMenu menu = bar.getMenu(i);
			if(menu.getText().equals(menuName))
				for(int j = 0; j < menu.getItemCount(); ++j)
					if(menu.getItem(j).getText().equals(text))
						return menu.getItem(j);
		}
		throw new AssertionError("no menu item " + text);
	}

	@Test
	public void windowOpensAndAClickAddsAnAgent()
	{
		assertTrue(view.frame.isShowing());
		assertTrue(view.vv.isShowing() && view.agentTable.isShowing() && view.trackedTable.isShowing());
		assertFalse(view.agentTable.isEnabled());
		// phi starts with some models, so the tracked table opens with rows selected.
		assertTrue(view.trackedTable.getSelectedRowCount() > 0);
		menuItem("File", "Save");
		menuItem("Mode", "EDITING");
		addAgent(100, 100, ONLY_0);
		assertEquals(1, view.getAgentGraph().getVertexCount());
	}

	@Test
	public void vertexPopupChangesLocksAndDeletesAgent()
	{
		AgentNode ag = addAgent(100, 100, BOTH);
		rightClick(100, 100);
		// Belief int 2 is 2^(15 - 14): only interpretation 14 remains a model.
		item(view.vertexPopup, "Change belief to 2").doClick();
		assertEquals(2, ag.getBelief().getBeliefsAsInt());
		rightClick(100, 100);
		item(view.vertexPopup, "Lock belief").doClick();
		assertTrue(ag.fixedBelief);
		rightClick(100, 100);
		item(view.vertexPopup, "Delete vertex").doClick();
		assertFalse(view.getAgentGraph().containsVertex(ag));
	}

	@Test
	public void edgePopupChangesWeightAndDeletesEdge()
	{
		AgentNode a = addAgent(100, 100, ONLY_0);
		AgentNode b = addAgent(300, 100, ONLY_0);
		drag(100, 100, 300, 100);
		BasicEdge edge = view.getAgentGraph().findEdge(a, b);
		// Point (200, 100) is the midpoint of the edge from (100, 100) to (300, 100), on the edge
		// but on neither vertex.
		rightClick(200, 100);
		item(view.edgePopup, "Change weight").doClick();
		JFrame subframe = null;
		// The weight dialog is found among open frames by its title.
		for(Frame f : Frame.getFrames())
			if(f.isVisible() && "Regular Graph".equals(f.getTitle()))
				subframe = (JFrame) f;
		JPanel container = (JPanel) subframe.getContentPane().getComponent(0);
		JTextField input = (JTextField) container.getComponent(0);
		JButton ok = (JButton) container.getComponent(1);
		// Text that is not a number leaves the weight at its starting value 1 and the dialog open;
		// "3" then sets it and closes the dialog.
		input.setText("three");
		ok.doClick();
		assertEquals(1, edge.getWeight());
		input.setText("3");
		ok.doClick();
		assertEquals(3, edge.getWeight());
		assertFalse(subframe.isVisible());
		rightClick(200, 100);
		item(view.edgePopup, "Delete edge").doClick();
		assertFalse(view.getAgentGraph().containsEdge(edge));
	}

	@Test
	public void pickedAgentTableShowsAndSetsItsBelief()
	{
		AgentNode ag = addAgent(100, 100, BOTH);
		view.vv.getPickedVertexState().pick(ag, true);
		assertTrue(view.agentTable.isEnabled());
		// row r shows interpretation 15 - r
		assertArrayEquals(new int[] {0, 15}, view.agentTable.getSelectedRows());
		// Row 14 is interpretation 1, so the belief becomes 2^(15 - 1) = 1 << 14.
		view.agentTable.setRowSelectionInterval(14, 14);
		assertEquals(1 << 14, ag.getBelief().getBeliefsAsInt());
		// Unpicking disables the table and clears its selection, yet the agent keeps the belief
		// set through it.
		view.vv.getPickedVertexState().pick(ag, false);
		assertFalse(view.agentTable.isEnabled());
		assertEquals(0, view.agentTable.getSelectedRowCount());
		assertEquals(1 << 14, ag.getBelief().getBeliefsAsInt());
	}

	@Test
	public void trackedTableSetsPhiAndColoursAgents()
	{
		AgentNode infers = addAgent(100, 100, ONLY_0);
		AgentNode negation = addAgent(200, 100, ONLY_15);
		AgentNode neither = addAgent(300, 100, BOTH);
		// rows 8 to 15: interpretations 7 to 0, where A holds
		view.trackedTable.setRowSelectionInterval(8, 15);
		Transformer<AgentNode,Paint> paint = view.vv.getRenderContext().getVertexFillPaintTransformer();
		// An agent that neither infers A nor its negation is painted light gray; model 0 satisfies
		// A and model 15 does not, so the other two differ from it and from each other.
		assertEquals(Color.LIGHT_GRAY, paint.transform(neither));
		assertNotEquals(paint.transform(neither), paint.transform(infers));
		assertNotEquals(paint.transform(neither), paint.transform(negation));
		assertNotEquals(paint.transform(infers), paint.transform(negation));
	}

	@Test
	public void selectedPolicyIsTheOneAStepUses()
	{
		AgentNode x = addAgent(100, 100, ONLY_0);
		AgentNode y = addAgent(300, 100, ONLY_15);
		// The edge runs from y to x, so x is the agent that takes in a neighbour's belief.
		drag(300, 100, 100, 100);
		menuItem("Simulation", "Simulation mode").doClick();
		menuItem("Simulation", "Next step").doClick();
		assertEquals(ONLY_15, x.getBelief().getBeliefsAsInt());
		// The policy is changed outside simulation mode; turning the mode off first also restores
		// x to only model 0 before the second step.
		menuItem("Simulation", "Simulation mode").doClick();
		view.policyButtons.getButton("R3 Sum").doClick();
		menuItem("Simulation", "Simulation mode").doClick();
		menuItem("Simulation", "Next step").doClick();
		// R3 merges the agent's own belief with its neighbour's
		assertEquals(BOTH, x.getBelief().getBeliefsAsInt());
		// y, whose only edge points away from it, keeps its belief.
		assertEquals(ONLY_15, y.getBelief().getBeliefsAsInt());
	}

	@Test
	public void simulationModeStepsAndPutsBeliefsBack()
	{
		AgentNode x = addAgent(100, 100, ONLY_0);
		AgentNode y = addAgent(300, 100, ONLY_15);
		drag(300, 100, 100, 100);
		// Edges both ways make one step swap the two beliefs.
		drag(100, 100, 300, 100);
		assertFalse(menuItem("Simulation", "Next step").isEnabled());
		menuItem("Simulation", "Simulation mode").doClick();
		assertTrue(AgentGraphView.simulationMode);
		view.vv.getPickedVertexState().pick(x, true);
		// Picking during the simulation leaves the agent table disabled, so beliefs cannot be
		// edited mid-run.
		assertFalse(view.agentTable.isEnabled());
		menuItem("Simulation", "Next step").doClick();
		assertEquals(ONLY_15, x.getBelief().getBeliefsAsInt());
		assertEquals(ONLY_0, y.getBelief().getBeliefsAsInt());
		// x now holds only model 15, which is row 0.
		assertArrayEquals(new int[] {0}, view.agentTable.getSelectedRows());
		assertFalse(view.agentTable.isEnabled());
		menuItem("Simulation", "Simulation mode").doClick();
		assertFalse(AgentGraphView.simulationMode);
		assertEquals(ONLY_0, x.getBelief().getBeliefsAsInt());
		assertEquals(ONLY_15, y.getBelief().getBeliefsAsInt());
		// Turning the mode off restores both beliefs and enables the table again, because x is
		// still picked.
		assertTrue(view.agentTable.isEnabled());
		menuItem("Simulation", "Simulation mode").doClick();
		// Randomizing inside simulation mode is undone when the mode is turned off.
		menuItem("Edit", "Randomize beliefs").doClick();
		menuItem("Simulation", "Simulation mode").doClick();
		assertEquals(ONLY_0, x.getBelief().getBeliefsAsInt());
		assertEquals(ONLY_15, y.getBelief().getBeliefsAsInt());
	}

	@Test
	public void savedNetworkLoadsBack() throws IOException
	{
		AgentNode a = addAgent(100, 120, ONLY_0);
		AgentNode b = addAgent(300, 200, ONLY_15);
		drag(100, 120, 300, 200);
		String file = folder.newFile("net.graphml").getPath();
		view.save(file);
		AgentGraph shown = view.getAgentGraph();
		view.load(file);
		AgentGraph loaded = view.getAgentGraph();
		// Loading builds a new graph object rather than filling the shown one.
		assertNotSame(shown, loaded);
		assertEquals(2, loaded.getVertexCount());
		assertEquals(1, loaded.getEdgeCount());
		AgentNode a2 = null, b2 = null;
		for(AgentNode ag : loaded.getVertices())
			if(ag.getBelief().getBeliefsAsInt() == ONLY_0)
				a2 = ag;
			else if(ag.getBelief().getBeliefsAsInt() == ONLY_15)
				b2 = ag;
		assertTrue(loaded.findEdge(a2, b2) != null);
		// The saved positions come back exactly, since save writes the layout.
		assertEquals(new Point2D.Double(100, 120), view.vv.getGraphLayout().transform(a2));
		assertEquals(new Point2D.Double(300, 200), view.vv.getGraphLayout().transform(b2));
		assertSame(loaded, view.vv.getGraphLayout().getGraph());
	}

	@Test
	public void xmlNetworkLoadsItsAgentsAndArcs() throws IOException
	{
		File file = folder.newFile("net.xml");
		FileWriter out = new FileWriter(file);
		// Three agents with arcs 0 to 1 and 1 to 2 give three vertices and two edges.
		out.write("<Network><NbAgent n=\"3\"/><Arc i=\"0\" j=\"1\"/><Arc i=\"1\" j=\"2\"/></Network>");
		out.close();
		view.loadXml(file.getPath());
		assertEquals(3, view.getAgentGraph().getVertexCount());
		assertEquals(2, view.getAgentGraph().getEdgeCount());
	}

	@Test
	public void fileThatIsNotAGraphKeepsTheNetwork() throws IOException
	{
		addAgent(100, 100, ONLY_0);
		File file = folder.newFile("notes.graphml");
		FileWriter out = new FileWriter(file);
		out.write("not a graph");
		out.close();
		AgentGraph shown = view.getAgentGraph();
		view.load(file.getPath());
		// A file that holds no graph leaves the same graph object shown.
		assertSame(shown, view.getAgentGraph());
		assertEquals(1, view.getAgentGraph().getVertexCount());
	}

	@Test
	public void randomizingLeavesLockedAgents()
	{
		AgentNode locked = addAgent(100, 100, BOTH);
		// The lock is set on the agent directly, the same flag the lock menu item sets.
		locked.fixedBelief = true;
		addAgent(300, 100, BOTH);
		menuItem("Edit", "Randomize beliefs").doClick();
		assertEquals(BOTH, locked.getBelief().getBeliefsAsInt());
	}
}
