// Stand-in for Jahmm's OpdfFactory.
package be.ac.ulg.montefiore.run.jahmm;

public interface OpdfFactory<D extends Opdf<?>> {
    D factory();
}
