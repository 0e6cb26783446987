/*
 * Computes the new belief only from the neighbors, merged with the Gmin operator under a tautology
 * constraint; the agent's own initial belief is not used.
 */
package DrasaRia;

import Distances.DistanceInterpretationToBase;

import Graph.Belief;

import java.util.Collection;

public class RevisionPolicyR1Gmin extends AbstractRevisionPolicy {

    public RevisionPolicyR1Gmin(DistanceInterpretationToBase distIntToBase) {
        super(distIntToBase);
    }

    @Override
    public Belief newBelief(Belief initBelief, Collection<Belief> neighborsBeliefs) {
        Belief tautology = new Belief();
        tautology.initBeliefsTautology();
        return mergeGmin(neighborsBeliefs, tautology);
    }
}
