/*
 * Base class for policies that compute an agent's new belief from its own belief and its
 * neighbors' beliefs, using one shared distance from an interpretation to a belief base. It offers
 * three operators over all Belief.NB_INTERPRETATIONS interpretations. revise keeps the models of
 * psi nearest to phi. mergeMajority keeps the models of psi with the smallest summed distance to a
 * profile. mergeGmin keeps the models whose sorted distance vector is lexicographically smallest.
 * Each operator makes two passes, first finding the best score and then marking every model of psi
 * that reaches it, and subclasses override newBelief to chain them.
 */
package DrasaRia;

import Distances.DistanceInterpretationToBase;

import Graph.Belief;

import java.util.Collection;
import java.util.Collections;
import java.util.Vector;

public abstract class AbstractRevisionPolicy {

    /**
     * Distance used by every operator, shared with subclasses.
     */
    protected DistanceInterpretationToBase distIntToBase;

    public AbstractRevisionPolicy(DistanceInterpretationToBase distIntToBase) {
        this.distIntToBase = distIntToBase;
    }

    /**
     * Default policy: builds the result from initBelief alone and ignores the neighbors.
     */
    public Belief newBelief(Belief initBelief, Collection<Belief> neighborsBeliefs) {
        return new Belief(initBelief);
    }

    /**
     * Keeps the models of psi whose distance to phi is smallest. An inconsistent psi yields a
     * contradiction, and an inconsistent phi yields psi's beliefs unchanged.
     */
    public Belief revise(Belief phi, Belief psi) {
        Belief result = new Belief();
        int resultMin = Integer.MAX_VALUE;
        if (!psi.isConsistent()) {
            result.initBeliefsContradiction();
            return result;
        }
        // With no consistent phi there is nothing to measure distance to, so psi is returned as
        // is.
        if (!phi.isConsistent()) {
            result.setBeliefs(psi.getBeliefsAsInt());
            return result;
        }

        //compute min
        for (int i = 0; i < Belief.NB_INTERPRETATIONS; i++) {
            if (psi.getInterpretation(i) == Belief.B_TRUE) {
                int localMin=distIntToBase.getDistance(Belief.getInterpretationIdAsArray(i),phi);
                if (localMin<resultMin)
                    resultMin = localMin;
            }
        }
        // Result starts from the contradiction state so that only the interpretations marked below
        // end up B_TRUE.
        result.initBeliefsContradiction();
        //select models of psi that minimize the distance to phi
        for (int i = 0; i < Belief.NB_INTERPRETATIONS; i++) {
            // Distances are computed again here because the minimum must be known before any model
            // can be selected; ties at the minimum are all kept.
            if (psi.getInterpretation(i) == Belief.B_TRUE && distIntToBase.getDistance(Belief.getInterpretationIdAsArray(i), phi) == resultMin) {
                result.setInterpretation(i, Belief.B_TRUE);
            }
        }
        return result;
    }


    /**
     * R1/R6 for Sum
     */
    public Belief mergeMajority(Collection<Belief> profile, Belief psi) {
        Belief result = new Belief();
        int resultMin = Integer.MAX_VALUE;
        if (!psi.isConsistent()) {
            result.initBeliefsContradiction();
            return result;
        }
        //compute min
        for (int i = 0; i < Belief.NB_INTERPRETATIONS; i++) {
            if (psi.getInterpretation(i) == Belief.B_TRUE) {
                int localMin = 0;
                for (Belief beliefBase : profile) {
                    localMin += distIntToBase.getDistance(Belief.getInterpretationIdAsArray(i), beliefBase);
                }
                if (localMin < resultMin) {
                    resultMin = localMin;
                }
            }
        }
        result.initBeliefsContradiction();
        //choose the min
        for (int i = 0; i < Belief.NB_INTERPRETATIONS; i++) {
            if (psi.getInterpretation(i) == Belief.B_TRUE) {
                int localMin = 0;
                for (Belief beliefBase : profile) {
                    localMin += distIntToBase.getDistance(Belief.getInterpretationIdAsArray(i), beliefBase);
                }
                if (localMin == resultMin) {
                    result.setInterpretation(i, Belief.B_TRUE);
                }
            }
        }
        return result;
    }

    /**
     * R1/R6 for Gmin
     */
    public Belief mergeGmin(Collection<Belief> profile, Belief psi) {
        Belief result = new Belief();
        if (!psi.isConsistent()) {
            result.initBeliefsContradiction();
            return result;
        }


        // One MAX_VALUE per base, so the first model of psi compares lower than this vector at its
        // first entry and becomes the current minimum.
        Vector<Integer> resultMin = new Vector<>();
        for (int i = 0; i < profile.size(); i++) {
            resultMin.add(Integer.MAX_VALUE);
        }
        //compute min
        for (int i = 0; i < Belief.NB_INTERPRETATIONS; i++) {
            if (psi.getInterpretation(i) == Belief.B_TRUE) {
                Vector<Integer> localMin = new Vector<>();
                for (Belief beliefBase : profile) {
                    localMin.add(distIntToBase.getDistance(Belief.getInterpretationIdAsArray(i), beliefBase));
                }
                // Sorting makes the comparison ignore which base gave which distance and start
                // from the smallest distance.
                Collections.sort(localMin);
                boolean isStrictlyLess = false;
                // Lexicographic comparison: the loop goes on while entries are equal, adopts the
                // candidate at the first strictly smaller entry, and stops without change at the
                // first larger one. Example: sorted [0,3] beats [1,1] because 0 < 1 at the first
                // position.
                for (int j = 0; j < profile.size() && !isStrictlyLess && localMin.get(j) <= resultMin.get(j); j++) {
                    if (localMin.get(j) < resultMin.get(j)) {
                        isStrictlyLess = true;
                        resultMin = localMin;
                    }
                }
            }
        }
        result.initBeliefsContradiction();
        //choose the min
        for (int i = 0; i < Belief.NB_INTERPRETATIONS; i++) {
            if (psi.getInterpretation(i) == Belief.B_TRUE) {
                Vector<Integer> localMin = new Vector<>();
                for (Belief beliefBase : profile) {
                    localMin.add(distIntToBase.getDistance(Belief.getInterpretationIdAsArray(i), beliefBase));
                }
                Collections.sort(localMin);
                // Vector.equals compares entry by entry, so only models whose sorted distances
                // match the minimum exactly are kept. With an empty profile both vectors are
                // empty, and every model of psi is kept.
                if (localMin.equals(resultMin)) {
                    result.setInterpretation(i, Belief.B_TRUE);
                }
            }
        }

        return result;
    }


}
