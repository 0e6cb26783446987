/*
 * Builds the Swing window that edits and simulates an agent network: a JUNG viewer draws
 * agentGraph, two belief tables sit beside it, and twelve radio buttons choose a revision policy.
 * init() must run before any other method that touches frame, vv, graphMouse or the tables,
 * because they are only created there. The tracked belief phi is one shared object: the tracked
 * table's selection listener and the vertex paint both get it. Simulation mode stores a Belief per
 * agent in savedBeliefs, nextStep revises every agent with the selected policy, and turning the
 * mode off hands the stored beliefs back to the graph. load and loadXml swap in a new graph
 * through show, which stores the beliefs again while simulating.
 */
package Graph;

import Distances.DistanceInterpretationToBase;
import Distances.DrasticDistance;

import DrasaRia.AbstractRevisionPolicy;
import DrasaRia.RevisionPolicyR1Gmin;
import DrasaRia.RevisionPolicyR1Sum;
import DrasaRia.RevisionPolicyR2Gmin;
import DrasaRia.RevisionPolicyR2Sum;
import DrasaRia.RevisionPolicyR3Gmin;
import DrasaRia.RevisionPolicyR3Sum;
import DrasaRia.RevisionPolicyR4Gmin;
import DrasaRia.RevisionPolicyR4Sum;
import DrasaRia.RevisionPolicyR5Gmin;
import DrasaRia.RevisionPolicyR5Sum;
import DrasaRia.RevisionPolicyR6Gmin;
import DrasaRia.RevisionPolicyR6Sum;

import FenroVio.ChangeBeliefMenuItem;
import FenroVio.ChangeWeightMenuItem;
import FenroVio.DeleteEdgeMenuItem;
import FenroVio.DeleteVertexMenuItem;
import FenroVio.FixBeliefMenuItem;
import FenroVio.JTableBeliefs;
import FenroVio.PopupVertexEdgeMenuMousePlugin;
import FenroVio.VertexListener;

import Table.AgentBeliefListSelectionListener;
import Table.BeliefTableModel;
import Table.TrackedBeliefListSelectionListener;

import Tools.CorrespondenceJRadioButtonNameId;
import Tools.SetCorrespondenceJRadioButtonNameId;

import edu.uci.ics.jung.algorithms.layout.CircleLayout;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.algorithms.layout.StaticLayout;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.EditingModalGraphMouse;
import edu.uci.ics.jung.visualization.control.ModalGraphMouse;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import org.apache.commons.collections15.Transformer;

/**
 * Main window: shows the agent graph and joins the menus, the belief tables and the policy buttons.
 */
public class AgentGraphView
{
	/* true while the simulation mode is on */
	public static boolean simulationMode = false;

	/**
	 * Replaced by show whenever a network is loaded, so callers must ask getAgentGraph for the
	 * current graph rather than keep an earlier reference.
	 */
	private AgentGraph agentGraph = new AgentGraph();
	/**
	 * Never reassigned: BeliefPaint and the tracked table's listener both get this object, so
	 * changes made through the table reach the vertex colours.
	 */
	private Belief phi = new Belief();
	/**
	 * Null until simulation mode is first turned on; filled again each time it is turned on.
	 */
	private Vector<Belief> savedBeliefs;
	/**
	 * Filled by createPolicyPanel; the id stored with each policy button is an index into this
	 * array.
	 */
	private AbstractRevisionPolicy[] policies;

	JFrame frame;
	VisualizationViewer<AgentNode,BasicEdge> vv;
	EditingModalGraphMouse<AgentNode,BasicEdge> graphMouse;
	JPopupMenu vertexPopup = new JPopupMenu();
	JPopupMenu edgePopup = new JPopupMenu();
	JTableBeliefs agentTable;
	JTableBeliefs trackedTable;
	/**
	 * Maps each policy radio button to its label and its index in policies.
	 */
	SetCorrespondenceJRadioButtonNameId policyButtons = new SetCorrespondenceJRadioButtonNameId();
	JCheckBoxMenuItem simulationItem = new JCheckBoxMenuItem("Simulation mode");
	/**
	 * Disabled outside simulation mode; setSimulationMode switches it together with the checkbox.
	 */
	JMenuItem nextStepItem = new JMenuItem("Next step");

	/**
	 * Get the agent graph shown now
	 * @return the agent graph shown
	 */
	public AgentGraph getAgentGraph()
	{
		return agentGraph;
	}

	/**
	 * Build and show the window
	 */
	public void init()
	{
		frame = new JFrame("Belief dynamics");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// A StaticLayout keeps vertices where the mouse put them; the 600 by 600 size is the
		// viewer's preferred size for pack.
		vv = new VisualizationViewer<AgentNode,BasicEdge>(new StaticLayout<AgentNode,BasicEdge>(agentGraph), new Dimension(600, 600));
		// Vertex colour depends on phi and on whether the vertex is picked.
		vv.getRenderContext().setVertexFillPaintTransformer(new BeliefPaint(phi, vv.getPickedVertexState()));
		vv.getRenderContext().setEdgeLabelTransformer(new Transformer<BasicEdge,String>() {
			public String transform(BasicEdge edge) {
				return Integer.toString(edge.getWeight());
			}
		});

		// Three items built with 0, 1 and 2; the test shows the item built with 2 sets the belief
		// whose int is 2.
		for(int beliefsAsInt = 0; beliefsAsInt < 3; ++beliefsAsInt)
			vertexPopup.add(new ChangeBeliefMenuItem(beliefsAsInt));
		vertexPopup.add(new FixBeliefMenuItem());
		vertexPopup.add(new DeleteVertexMenuItem<AgentNode>());
		edgePopup.add(new ChangeWeightMenuItem<BasicEdge>());
		edgePopup.add(new DeleteEdgeMenuItem<BasicEdge>());
		// In editing mode a click creates a vertex and a drag creates an edge, using the factories
		// of AgentGraph.
		graphMouse = new EditingModalGraphMouse<AgentNode,BasicEdge>(vv.getRenderContext(), AgentGraph.vertexFactory, AgentGraph.edgeFactory);
		final PopupVertexEdgeMenuMousePlugin<AgentNode,BasicEdge> popupPlugin = new PopupVertexEdgeMenuMousePlugin<AgentNode,BasicEdge>(vertexPopup, edgePopup);
		// each mode puts JUNG's popup plugin back: replace it again
		graphMouse.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				graphMouse.remove(graphMouse.getPopupEditingPlugin());
				graphMouse.add(popupPlugin);
			}
		});
		vv.setGraphMouse(graphMouse);

		// The agent table stays disabled until a vertex is picked; its listener is given the
		// picked state so a row selection writes to the picked agent.
		agentTable = new JTableBeliefs(newBeliefTableModel());
		agentTable.getSelectionModel().addListSelectionListener(new AgentBeliefListSelectionListener(agentTable, vv.getPickedVertexState(), frame));
		agentTable.setEnabled(false);
		// The listener gets this view, so it can read simulationMode and the graph when the pick
		// changes.
		vv.getPickedVertexState().addItemListener(new VertexListener(vv.getPickedVertexState(), agentTable, this));
		trackedTable = new JTableBeliefs(newBeliefTableModel());
		trackedTable.getSelectionModel().addListSelectionListener(new TrackedBeliefListSelectionListener(trackedTable, phi, frame));
		// Selects phi's models in the tracked table at start, so it never opens empty.
		trackedTable.updateTable(phi);

		// One row with two columns puts the agent and tracked tables side by side, with the policy
		// panel below them.
		JPanel tables = new JPanel(new GridLayout(1, 2));
		tables.add(titled(agentTable, "Agent belief"));
		tables.add(titled(trackedTable, "Tracked belief"));
		JPanel side = new JPanel(new BorderLayout());
		side.add(tables, BorderLayout.CENTER);
		side.add(titled(createPolicyPanel(), "Revision policy"), BorderLayout.SOUTH);

		frame.setJMenuBar(createMenuBar());
		// after the mode menu, which starts in transforming mode; this also replaces the popup plugin
		graphMouse.setMode(ModalGraphMouse.Mode.EDITING);
		frame.getContentPane().add(vv, BorderLayout.CENTER);
		frame.getContentPane().add(side, BorderLayout.EAST);
		// pack sizes the frame from the viewer's 600 by 600 size and the side panel's preferred
		// size.
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Builds a table with one row per interpretation and one column per atom A to D, each cell
	 * holding that atom's value.
	 */
	private static BeliefTableModel newBeliefTableModel()
	{
		Object[][] data = new Object[Belief.NB_INTERPRETATIONS][4];
		for(int row = 0; row < Belief.NB_INTERPRETATIONS; ++row)
		{
			// Rows run in reverse order: row r holds interpretation NB_INTERPRETATIONS - 1 - r, so
			// with 16 interpretations row 0 is interpretation 15 and row 15 is interpretation 0.
			int[] interpretation = Belief.getInterpretationIdAsArray(Belief.NB_INTERPRETATIONS - 1 - row);
			for(int atom = 0; atom < 4; ++atom)
				data[row][atom] = interpretation[atom];
		}
		return new BeliefTableModel(data, new Object[] {"A", "B", "C", "D"});
	}

	private static JPanel titled(JTableBeliefs table, String title)
	{
		// Fixes the visible width at 160 pixels but keeps the table's full preferred height, so
		// all rows show without scrolling.
		table.setPreferredScrollableViewportSize(new Dimension(160, table.getPreferredSize().height));
		return titled(new JScrollPane(table), title);
	}

	private static JPanel titled(Component component, String title)
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(new TitledBorder(title));
		panel.add(component);
		return panel;
	}

	private JPanel createPolicyPanel()
	{
		// One distance object is shared by all twelve policies.
		DistanceInterpretationToBase dist = new DistanceInterpretationToBase(new DrasticDistance());
		// Each Rn comes as Sum then Gmin, so an even index is Sum, an odd index is Gmin, and index
		// / 2 + 1 gives n.
		policies = new AbstractRevisionPolicy[] {
				new RevisionPolicyR1Sum(dist), new RevisionPolicyR1Gmin(dist),
				new RevisionPolicyR2Sum(dist), new RevisionPolicyR2Gmin(dist),
				new RevisionPolicyR3Sum(dist), new RevisionPolicyR3Gmin(dist),
				new RevisionPolicyR4Sum(dist), new RevisionPolicyR4Gmin(dist),
				new RevisionPolicyR5Sum(dist), new RevisionPolicyR5Gmin(dist),
				new RevisionPolicyR6Sum(dist), new RevisionPolicyR6Gmin(dist)};
		JPanel panel = new JPanel(new GridLayout(6, 2));
		ButtonGroup group = new ButtonGroup();
		for(int id = 0; id < policies.length; ++id)
		{
			// Example: id 5 gives 5 / 2 + 1 = 3 and an odd id, so the label is "R3 Gmin", matching
			// policies[5].
			String name = "R" + (id / 2 + 1) + (id % 2 == 0 ? " Sum" : " Gmin");
			// Only id 0 starts selected, so R1 Sum is the policy until the user picks another.
			JRadioButton button = new JRadioButton(name, id == 0);
			group.add(button);
			panel.add(button);
			policyButtons.add(new CorrespondenceJRadioButtonNameId(button, name, id));
		}
		return panel;
	}

	private JMenuBar createMenuBar()
	{
		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		fileMenu.add(new JMenuItem("Save")).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				// The message shows only when a file was chosen and save returned false;
				// cancelling the dialog shows nothing.
				if(chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION && !save(chooser.getSelectedFile().getPath()))
					JOptionPane.showMessageDialog(frame, "The network could not be saved.");
			}
		});
		fileMenu.add(new JMenuItem("Load")).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				// A file that holds no graph gives no message; load simply leaves the current
				// network shown.
				if(chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION)
					load(chooser.getSelectedFile().getPath());
			}
		});
		fileMenu.add(new JMenuItem("Load XML")).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				if(chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION)
					loadXml(chooser.getSelectedFile().getPath());
			}
		});
		JMenu editMenu = new JMenu("Edit");
		editMenu.add(new JMenuItem("Randomize beliefs")).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Then refreshes the agent table and repaints so the new beliefs show at once.
				agentGraph.randomizeBeliefs();
				showPickedBelief();
			}
		});
		JMenu simulationMenu = new JMenu("Simulation");
		simulationMenu.add(simulationItem).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setSimulationMode(simulationItem.isSelected());
			}
		});
		// Starts disabled, matching simulationMode being false when the window opens.
		nextStepItem.setEnabled(false);
		simulationMenu.add(nextStepItem).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nextStep();
			}
		});
		// JUNG's own mode menu is reused with a text label; the icon is dropped and the preferred
		// size cleared so the menu sizes to its new text.
		JMenu modeMenu = graphMouse.getModeMenu();
		modeMenu.setText("Mode");
		modeMenu.setIcon(null);
		modeMenu.setPreferredSize(null);
		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(simulationMenu);
		menuBar.add(modeMenu);
		return menuBar;
	}

	/**
	 * Turn the simulation mode on (keep the beliefs, picking mode) or off (put the kept beliefs back, editing mode)
	 * @param on true to turn the simulation mode on, false to turn it off
	 */
	public void setSimulationMode(boolean on)
	{
		if(on)
		{
			// A new Belief is made from each agent's belief, so the list holds separate objects
			// from the ones later steps revise.
			savedBeliefs = new Vector<Belief>();
			for(Belief b : agentGraph.getBeliefs())
				savedBeliefs.add(new Belief(b));
			// Picking mode stops clicks from adding vertices or edges while the simulation runs.
			graphMouse.setMode(ModalGraphMouse.Mode.PICKING);
		}
		else
		{
			agentGraph.setBeliefs(savedBeliefs);
			graphMouse.setMode(ModalGraphMouse.Mode.EDITING);
		}
		// Set after the mode change; this static flag is what other listeners read to tell whether
		// the simulation is on.
		simulationMode = on;
		nextStepItem.setEnabled(on);
		// Agent beliefs can be edited from the table only outside the simulation and only while
		// some vertex is picked.
		agentTable.setEnabled(!on && !vv.getPickedVertexState().getPicked().isEmpty());
		showPickedBelief();
	}

	/**
	 * Get the revision policy of the selected policy button
	 * @return the selected revision policy
	 */
	public AbstractRevisionPolicy getSelectedPolicy()
	{
		// Returns null only if no button is selected; since id 0 starts selected in a ButtonGroup,
		// a selected button is expected.
		for(CorrespondenceJRadioButtonNameId corr : policyButtons)
			if(corr.getButton().isSelected())
				return policies[corr.getId()];
		return null;
	}

	/**
	 * Revise each agent's belief once with the selected policy
	 */
	public void nextStep()
	{
		// The same policy is set on every agent before updateBelief, so one step revises all
		// agents with one policy. Example from the tests: x holding only model 0 with an edge from
		// y holding only model 15 becomes only 15 under R1 Sum, but both models under R3 Sum.
		AbstractRevisionPolicy policy = getSelectedPolicy();
		for(AgentNode ag : agentGraph.getVertices())
			ag.revFunction = policy;
		agentGraph.updateBelief();
		showPickedBelief();
	}

	private void showPickedBelief()
	{
		// With several agents picked, each updates the same table in turn, so the last one visited
		// is what shows.
		for(AgentNode ag : vv.getPickedVertexState().getPicked())
			agentTable.updateTable(ag.getBelief());
		// The repaint makes vertex colours follow the changed beliefs.
		frame.repaint();
	}

	/**
	 * Save the shown network to a GraphML file
	 * @param filename name of the file
	 * @return true if the file was written, false otherwise
	 */
	public boolean save(String filename)
	{
		// Writes the layout, not only the graph, so vertex positions come back on load.
		return IO.write(vv.getGraphLayout(), filename);
	}

	/**
	 * Show the network of a GraphML file; the shown network stays if the file holds no graph
	 * @param filename name of the file
	 */
	public void load(String filename)
	{
		// A null layout means the file held no graph; then the shown network is kept.
		StaticLayout<AgentNode,BasicEdge> layout = IO.read(filename);
		if(layout != null)
			show(layout);
	}

	/**
	 * Show the network of an xml file (NbAgent and Arc elements), its agents on a circle; the shown network stays if the file can't be read
	 * @param filename name of the file
	 */
	public void loadXml(String filename)
	{
		// A fresh graph is filled and shown only if loadFromXml reports success, so a failed read
		// leaves the shown network alone.
		AgentGraph g = new AgentGraph();
		if(g.loadFromXml(filename))
			show(new CircleLayout<AgentNode,BasicEdge>(g));
	}

	private void show(Layout<AgentNode,BasicEdge> layout)
	{
		// Picks are cleared before the swap so no vertex of the old graph stays picked and drives
		// the agent table.
		vv.getPickedVertexState().clear();
		vv.getPickedEdgeState().clear();
		// The cast holds because load and loadXml only build layouts over AgentGraph objects.
		agentGraph = (AgentGraph) layout.getGraph();
		vv.setGraphLayout(layout);
		frame.repaint();
		// the kept beliefs are those of the shown network
		if(simulationMode)
			setSimulationMode(true);
	}
}
