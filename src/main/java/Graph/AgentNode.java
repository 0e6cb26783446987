package Graph;

import Distances.DistanceInterpretationToBase;
import Distances.DrasticDistance;

import DrasaRia.AbstractRevisionPolicy;
import DrasaRia.RevisionPolicyR1Sum;

public class AgentNode  
{
	/**
	 * Constructors with an explicit id still advance this counter, and the copy constructor does
	 * not, so ids are not kept unique.
	 */
	private static int nodeCount = 0;
	private int id;
	private Belief b;
	private boolean trackedBelief;
	private boolean representsRevisionRule;
	/* Following parameters are used for display purpose and do not have any impact
	 * on the dynamics of the system
	 */
	public double x;
	public double y;
	
	/**
	 * Each agent owns its own policy instance, which updateBelief calls with the agent's belief
	 * and its in-neighbours' beliefs.
	 */
	public AbstractRevisionPolicy revFunction = new RevisionPolicyR1Sum(new DistanceInterpretationToBase(new DrasticDistance()));
	/**
	 * When true, updateBelief and randomizeBeliefs leave this agent's belief unchanged.
	 */
	public boolean fixedBelief = false;
	
	public AgentNode(int n, Belief b)
	{
		trackedBelief = false;
		representsRevisionRule = false;
		id = n;
		++nodeCount;
		this.b = b;
	}
	
	private AgentNode(AgentNode ag)
	{
		trackedBelief = false;
		representsRevisionRule = false;
		id = ag.id;
		// Copies the id and the belief by value; revFunction, fixedBelief and the coordinates
		// revert to defaults.
		this.b = new Belief(ag.b.getBeliefsAsInt());
	}
	
	public AgentNode(int n)
	{
		trackedBelief = false;
		representsRevisionRule = false;
		id = n;
		++nodeCount;
		b = new Belief();
	}

	public AgentNode()
	{
		trackedBelief = false;
		representsRevisionRule = false;
		id = nodeCount++;
		b = new Belief();
	}
	
	public AgentNode(Belief b)
	{
		trackedBelief = false;
		representsRevisionRule = false;
		id = nodeCount++;
		this.b = b;
	}
	/**
	 * Get agent ID
	 * @return agent ID
	 */
	public int getId()
	{
		return id;
	}
	/**
	 * Set a new belief to the agent
	 * @param b new agent's belief
	 */
	public void setBelief(Belief b)
	{
		this.b = b;
	}
	/**
	 * Return an agent with the same ID and the same beliefs as the calling agent. ! Do not perform a lexical copy
	 * @return copy of the agent
	 */
	public AgentNode getCopy()
	{
		return new AgentNode(this);
	}
	/**
	 * Set the belief of the agent to be tracked
	 */
	public void setTrackedBelief()
	{
		trackedBelief = true;
	}
	/**
	 * Check if an agent belief is tracked
	 * @return true if the agent's belief is tracked and false otherwise
	 */
	public boolean isTracked()
	{
		return trackedBelief;
	}
	/**
	 * Agent represents revision rule
	 */
	public void setRepresentsRevisionRule()
	{
		representsRevisionRule = true;
	}
	/**
	 * Get whether an agent represents a revision rule or not
	 * @return true if the agent represents a revision rule, false otherwise
	 */
	public boolean isRepresentsRevisionRule()
	{
		return representsRevisionRule;
	}
	/**
	 * Get Agent's belief
	 * @return Agent's belief
	 */
	public Belief getBelief()
	{
		return b;
	}

	@Override
	public String toString()
	{
		return "N" + id + "{"+b.toString()+"}"; 
	}
}
