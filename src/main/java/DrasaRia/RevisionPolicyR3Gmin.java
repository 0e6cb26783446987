/*
 * Adds the agent's own belief to the neighbors' beliefs as one more base and merges them all with
 * Gmin under a tautology constraint.
 */
package DrasaRia;

import Distances.DistanceInterpretationToBase;

import Graph.Belief;

import java.util.Collection;

public class RevisionPolicyR3Gmin extends AbstractRevisionPolicy {

    public RevisionPolicyR3Gmin(DistanceInterpretationToBase distIntToBase) {
        super(distIntToBase);
    }

    @Override
    public Belief newBelief(Belief initBelief, Collection<Belief> neighborsBeliefs) {
        Belief tautology = new Belief();
        tautology.initBeliefsTautology();
        // The add goes into the passed collection itself, so after the call the caller's
        // collection also holds initBelief.
        neighborsBeliefs.add(initBelief);
        return mergeGmin(neighborsBeliefs, tautology);
    }

}
