package Graph;

import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.collections15.Factory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AgentGraph extends DirectedSparseGraph<AgentNode, BasicEdge>
{

	private static final long serialVersionUID = 1L;
	/**
	 * Try to load Agent graph from xml file (filename)
	 * If the filename has no extension, append ".xml"
	 * @param filename name of the xml file to use to instantiate the graph
	 * @return true if the file was read, false otherwise
	 */
	public boolean loadFromXml(String filename)
	{
		// A name with no dot, or whose only dot is the first character, gets ".xml" appended. A
		// dot in a directory name also counts, so "dir.d/net" gets nothing.
		int i = filename.lastIndexOf('.');
		if(i < 1)
			filename += ".xml";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setValidating(true);
		
		SAXParser parser;
		try
		{
			// External general entities are not resolved.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser = factory.newSAXParser();
			parser.parse(filename, new Handler(this));
			return true;
		}
		catch (SAXException ex) {
			ex.printStackTrace();
		} 
		catch (IOException ex) {
			ex.printStackTrace();
		} 
		catch (ParserConfigurationException ex) {
			ex.printStackTrace();
		}
		// Agents and arcs read before a failure stay in the graph.
		return false;
	}
	
	public class Handler
    extends DefaultHandler
    {
		AgentGraph g;
		public Handler(AgentGraph graph)
		{
			g = graph;
		}
    	
		@Override
        public void startElement(String uri, String name,
                                 String qname, Attributes attr)
        {
			// With namespace awareness on, name is the local name. Each NbAgent adds n new agents
			// with ids 0..n-1, on top of any already present.
			if(name.equals("NbAgent"))
			{
				int n = Integer.parseInt(attr.getValue("n"));
				for(int k = 0; k < n; ++k)
					g.addVertex(new AgentNode(k));
			}
			// Arc needs its agents to exist already, so NbAgent must come first. i and j are
			// positions as read by getAgent, not agent ids.
			if(name.equals("Arc"))
			{
				int i = Integer.parseInt(attr.getValue("i"));
				int j = Integer.parseInt(attr.getValue("j"));
				g.addEdge(new BasicEdge(), g.getAgent(i), g.getAgent(j));
			}
        }
    }
	/**
	 * Get agent at 'index' position
	 * @param index
	 * @return agent at 'index' position
	 */
	public AgentNode getAgent(int index)
	{
		// Builds a new array on every call. The index is a position in getVertices() order, and an
		// index out of range throws.
		return (AgentNode) getVertices().toArray()[index];
	}
	/**
	 * Set belief of agent at ind, new belief is b'
	 * @param ind rank of the agent (e.g. agent[0], agent[1], agent[2] ...)
	 * @param b new belief of the agent
	 */
	public void setAgentBelief(int ind, Belief b)
	{
		AgentNode ag = getAgent(ind);
		if(ag != null)
			ag.setBelief(b);
	}
	
	/**
	 * Check if an agent has no predecessor
	 * @return true if an agent has no predecessor, false otherwise
	 */
	public boolean containsRootNode()
	{
		for(AgentNode ag : getVertices())
			if(getInEdges(ag).size() < 1)
				return true;
		return false;
	}
	
	/**
	 * Generates a random set of beliefs, one for each agent
	 */
	public void randomizeBeliefs()
	{
		// Non-fixed agents are re-randomized in place, so any holder of the same Belief object
		// sees the change.
		for(AgentNode ag : getVertices())
			if(!ag.fixedBelief)
				ag.getBelief().initBeliefsRandomize();
	}
	/**
	 * Get size of the longest isometric cycle
	 * @return size of the longest isometric cycle
	 */
	public int longestIsometricCycle()
	{
		// For each agent on a cycle, this finds the shortest cycle through it and keeps the
		// largest such length. The result is 0 if the graph is acyclic.
		int result = 0;
		int tmp = 0;
		for(AgentNode ag : getVertices())
			if(belongsToCycle(ag))
			{
					// Only called for agents on a cycle, because the search below never stops if
					// the agent is unreachable.
					tmp = sizeShortestPathFromTo(getSuccessors(ag), ag);
					if(tmp > result)
						result = tmp;	
			}
		return result;
	}
	/**
	 * Get size of the shortest path from a set to one agent
	 * @param set starting set
	 * @param agent aim
	 * @return size of the shortest path from that set to that agent
	 */
	public int sizeShortestPathFromTo(Collection<AgentNode> set, AgentNode agent)
	{
		// Expands by whole layers. It returns 1 if agent is in set, else 1 plus the result for set
		// with its successors. Example: cycle a->b->c->a, set {b}, agent a: {b} -> {b,c} ->
		// {b,c,a}, result 3.
		Collection<AgentNode> setUnionNeighbors = new HashSet<AgentNode>(set);
		if(setUnionNeighbors.contains(agent))
			return 1;
		for(AgentNode ag : set)
			setUnionNeighbors.addAll(getSuccessors(ag));
		return 1 + sizeShortestPathFromTo(setUnionNeighbors, agent);
	}
	
	/**
	 * Transitive closure. Add the successors of each node in the given set to the set (iterate until nothing changes)
	 * @param set set of nodes
	 * @return transitive closure of set
	 */
	public Collection<AgentNode> closure(Collection<AgentNode> set)
	{
		boolean changed = false;
		Collection<AgentNode> setUnionNeighbors = new HashSet<AgentNode>(set);
		for(AgentNode ag : set)
			if(setUnionNeighbors.addAll(getSuccessors(ag)))
				changed = true;
		// Once nothing was added, this returns the argument itself, not a copy.
		if(!changed)
			return set;
		return closure(setUnionNeighbors);
	}
	/**
	 * Check whether a given agent belongs to a cycle or not
	 * @param ag agent to check
	 * @return true if the agent belongs to a cycle, false otherwise
	 */
	public boolean belongsToCycle(AgentNode ag)
	{
		// An agent is on a cycle if it can reach itself from its successors; a self-loop counts.
		return closure(getSuccessors(ag)).contains(ag);
	}
	
	/**
	 * Check whether the graph has a cycle or not
	 * @return true if the graph has a cycle, false otherwise
	 */
	public boolean hasCycle()
	{
		for(AgentNode ag : getVertices())
			if(belongsToCycle(ag))
				return true;
		return false;
	}
	public void randomizeBeliefsUniformally()
	{
		// Unlike randomizeBeliefs, this gives every agent a new Belief object and unfixes it.
		for(AgentNode ag : getVertices())
		{
			ag.setBelief(new Belief());
			ag.fixedBelief = false;
		}
	}
	/**
	 * Set a specific beliefs configuration 
	 * @param subset 
	 * @param control
	 */
	public void setSpecificConfiguration(int[] subset, boolean control)
	{
		// subset is indexed by agent id, so it must be longer than the largest id.
		for(AgentNode ag : getVertices())
			ag.setBelief(new Belief(subset[ag.getId()]));	
	}
	
	/**
	 * Get number of agents inferring phi
	 * @param phi target
	 * @return number of agents inferring phi
	 */
	public int getNbAgentsInfer(Belief phi)
	{
		int result = 0;
		int nbAgents = getVertexCount();
		// A contradictory belief infers every phi and is counted.
		for(int i = 0; i < nbAgents; ++i)
			if(getAgent(i).getBelief().infers(phi))
				++result;
		return result;
	}
	/**
	 * Get a new graph built from the edges of this graph (the agents themselves are shared, not copied)
	 * @return a copy of the graph structure
	 */
	public AgentGraph getGraphStructure()
	{
		// Only edge endpoints are added, so agents without edges are missing from the result; the
		// edge objects are shared as well.
		AgentGraph clone = new AgentGraph();
		for(BasicEdge edge : getEdges())
		    clone.addEdge(edge, getEndpoints(edge));
		return clone;
	}
	
	/**
	 * Get an ordered list of all the beliefs
	 * @return beliefs vector
	 */
	public Vector<Belief> getBeliefs()
	{
		// Holds the agents' current Belief objects, not copies, in getVertices() order.
		Vector<Belief> list = new Vector<Belief>();
		for(AgentNode n : getVertices())
			list.add(n.getBelief());
		return list;
	}
	/**
	 * Set the beliefs
	 * @param list vector of beliefs
	 */
	public void setBeliefs(Vector<Belief> list)
	{
		int k = 0;
		// A shorter list leaves the remaining agents unchanged, and extra entries are ignored.
		for(AgentNode n : getVertices())
		{
			if(k == list.size())
				break;
			n.setBelief(list.get(k));
			++k;
		}
	}
	
	/**
	 * Apply a one step update of each agent's belief
	 * @return true if at least one node's belief has been modified, false otherwise
	 */
	public boolean updateBelief()
	{
		boolean change = false;
		// This is a synchronous step: every next belief is computed from the current ones before
		// any is stored.
		HashMap<AgentNode, Belief> next =  new HashMap<AgentNode, Belief>();
		for(AgentNode ag : getVertices())
		{
			Collection<Belief> neighBeliefs = new ArrayList<Belief>();
			Belief nextBel;
			
			// An edge of weight w adds the source's belief w times, so weight 0 contributes
			// nothing.
			for(BasicEdge inEdge : getInEdges(ag))
				for(int i = 0; i < inEdge.getWeight(); ++i)
					neighBeliefs.add(getOpposite(ag,inEdge).getBelief());
			
			if(neighBeliefs.isEmpty())
				nextBel = ag.getBelief();
			else
			{
				nextBel = ag.revFunction.newBelief(ag.getBelief(), neighBeliefs);
				// Fixed agents are evaluated but never counted as a change and never updated.
				if(!ag.fixedBelief && nextBel.getBeliefsAsInt() != ag.getBelief().getBeliefsAsInt())
					change = true;
			}
			next.put(ag, nextBel);
		}
		for(AgentNode ag : getVertices())
		{
			if(!ag.fixedBelief)
				ag.setBelief(next.get(ag));
		}
		return change;
	}
	
	/**
	 * Compare two beliefs vector
	 * @param first first vector to compare
	 * @param second second vector to compare
	 * @return true if each belief of first equals the belief at the same position in second
	 */
	public static boolean cmp(List<Belief> first, List<Belief> second)
	{
		// Compares by integer value; second must be at least as long as first.
		for(int i = 0; i < first.size(); ++i)
			if(first.get(i).getBeliefsAsInt() != second.get(i).getBeliefsAsInt())
				return false;
		return true;
	}
	/**
	 * Get one cycle of the system dynamics
	 * @return a list of all the beliefs constituting that cycle
	 */
	public List<List<Belief>> getCycleBeliefs()
	{
		// Runs the dynamics until a state repeats and returns the repeating part.
		List<List<Belief>> list = new Vector<List<Belief>>();
		Vector<Belief> zero = getBeliefs();
		Vector<Belief> added = null;
		int i = 0;
		int cycleStart = 0;
		list.add(zero);
		boolean loop = false;
		while(!loop)
		{
			// No change means a fixed point, so the cycle is just the last stored state.
			loop = !updateBelief();

			added = getBeliefs();
			
			if(!loop)
			{
				cycleStart = 0;
				// cycleStart ends at the index of the first stored state equal to the new one.
				for(List<Belief> elt : list)
					if(cmp(added, elt))
					{
						loop = true;
						break;
					}	
					else
						++cycleStart;

				if(!loop)
				{
					// i is the index of the last stored state.
					++i;
					list.add(added);	
				}
			}
			else
				cycleStart = i;

		}
		// Restores the initial Belief objects, so the simulation leaves the graph as it was found.
		setBeliefs(zero);
		System.out.println("Simulation generated ; loop from " + cycleStart + " to " + (i + 1));
		// Example: states s0, s1, s2 followed by s1 again give cycleStart 1, i 2 and the list [s1,
		// s2]. The state space is finite, so the loop ends, but each step scans every stored
		// state.
		return list.subList(cycleStart, i + 1);
	}
	
	/**
	 * Check if the system converge to unanimity
	 * @param target assiociated belief
	 * @return true if each agent infers target for all step through a cycle
	 */
	public boolean convergeToUnanimity(Belief target)
	{
		// Runs a full simulation, and the graph's beliefs are restored afterwards.
		List<List<Belief>> cycle = getCycleBeliefs();
		for( List<Belief> oneStepBeliefs : cycle)
			for( Belief singleBelief : oneStepBeliefs)
				if(!singleBelief.infers(target))
					return false;
		return true;
	}
	
	/**
	 * Vertices from this factory take their ids from AgentNode's shared counter.
	 */
	public static Factory<AgentNode> vertexFactory = new Factory<AgentNode>() {
	    public AgentNode create() {
	        return new AgentNode();
	    }
	};

	public static Factory<BasicEdge> edgeFactory = new Factory<BasicEdge>() {
	    public BasicEdge create() {
	        return new BasicEdge();
	    }
	};

	public static Factory<Graph<AgentNode,BasicEdge>> agentGraphFactory =
	         new Factory<Graph<AgentNode,BasicEdge>>() {
	   public AgentGraph create() {
	            return new AgentGraph();
	   }
	};
}
