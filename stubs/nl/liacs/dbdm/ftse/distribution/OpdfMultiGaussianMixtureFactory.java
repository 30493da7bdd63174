// Stand-in for the Gaussian-mixture add-on's opdf factory; its opdfs are immutable.
package nl.liacs.dbdm.ftse.distribution;

import be.ac.ulg.montefiore.run.jahmm.OpdfFactory;

import lombok.Value;

@Value
public class OpdfMultiGaussianMixtureFactory<O> implements OpdfFactory<OpdfMultiGaussianMixture<O>> {
    OpdfMultiGaussianMixture<O> prototype;

    public OpdfMultiGaussianMixture<O> factory() {
        return prototype;
    }
}
