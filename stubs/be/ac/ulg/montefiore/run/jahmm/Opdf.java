// Stand-in for Jahmm's Opdf, the observation distribution of a state.
package be.ac.ulg.montefiore.run.jahmm;

import java.io.Serializable;

/**
 * This interface lacks the fit and clone methods that Jahmm's Opdf declares.
 */
public interface Opdf<O> extends Serializable {
    double probability(O o);

    O generate();
}
