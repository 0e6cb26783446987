/*
 * Computes the new belief only from the neighbors, merged by summed distance under a tautology
 * constraint; the agent's own initial belief is not used.
 */
package DrasaRia;

import Distances.DistanceInterpretationToBase;

import Graph.Belief;

import java.util.Collection;

public class RevisionPolicyR1Sum extends AbstractRevisionPolicy {

    public RevisionPolicyR1Sum(DistanceInterpretationToBase distIntToBase) {
        super(distIntToBase);
    }

    @Override
    public Belief newBelief(Belief initBelief, Collection<Belief> neighborsBeliefs) {
        Belief tautology = new Belief();
        tautology.initBeliefsTautology();
        return mergeMajority(neighborsBeliefs, tautology);
    }
}
