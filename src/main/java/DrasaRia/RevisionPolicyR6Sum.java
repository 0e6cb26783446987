/*
 * Merges the neighbors by summed distance using initBelief as the constraint, so only models of
 * initBelief can be chosen; an inconsistent initBelief gives a contradiction.
 */
package DrasaRia;

import Distances.DistanceInterpretationToBase;

import Graph.Belief;

import java.util.Collection;

public class RevisionPolicyR6Sum extends AbstractRevisionPolicy {

    public RevisionPolicyR6Sum(DistanceInterpretationToBase distIntToBase) {
        super(distIntToBase);
    }

    @Override
    public Belief newBelief(Belief initBelief, Collection<Belief> neighborsBeliefs) {
        return mergeMajority(neighborsBeliefs, initBelief);
    }
}
