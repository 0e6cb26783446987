/*
 * Checks the dynamics analysis of a two-agent graph, x holding only model 0 and y only model 15,
 * first with one edge x to y and then with edges both ways. A single direction settles on one
 * state where both agents hold x's belief, while two-way edges make the agents swap beliefs
 * forever, a cycle of length 2.
 */
package Graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/**
 * Dynamics analysis of an agent graph, under the default policy (R1 Sum over the drastic distance).
 */
public class AgentGraphDynamicsTest
{
	private static final int ONLY_0 = 32768;
	private static final int ONLY_15 = 1;

	private final AgentGraph graph = new AgentGraph();
	private final AgentNode x = new AgentNode(new Belief(ONLY_0));
	private final AgentNode y = new AgentNode(new Belief(ONLY_15));

	@Test
	public void chainReachesAFixedPoint()
	{
		graph.addEdge(new BasicEdge(), x, y);
		List<List<Belief>> cycle = graph.getCycleBeliefs();
		// One state in the cycle means the dynamics reach a fixed point.
		assertEquals(1, cycle.size());
		for(Belief b : cycle.get(0))
			assertEquals(ONLY_0, b.getBeliefsAsInt());
		// The analysis leaves the agents' own beliefs as they were: y still holds only model 15.
		assertEquals(ONLY_15, y.getBelief().getBeliefsAsInt());
		assertTrue(graph.convergeToUnanimity(new Belief(ONLY_0)));
		assertFalse(graph.hasCycle());
		assertTrue(graph.containsRootNode());
		assertEquals(0, graph.longestIsometricCycle());
	}

	@Test
	public void twoWayEdgeCycles()
	{
		graph.addEdge(new BasicEdge(), x, y);
		graph.addEdge(new BasicEdge(), y, x);
		// Two states alternate: each step the agents swap beliefs.
		assertEquals(2, graph.getCycleBeliefs().size());
		assertFalse(graph.convergeToUnanimity(new Belief(ONLY_0)));
		assertTrue(graph.hasCycle());
		assertFalse(graph.containsRootNode());
		assertEquals(2, graph.longestIsometricCycle());
	}
}
