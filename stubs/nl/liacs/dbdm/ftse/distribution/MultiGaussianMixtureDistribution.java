// Stand-in for the Gaussian-mixture add-on's mixture.
package nl.liacs.dbdm.ftse.distribution;

import be.ac.ulg.montefiore.run.distributions.MultiGaussianDistribution;

import java.io.Serializable;

import lombok.Value;

@Value
public class MultiGaussianMixtureDistribution implements Serializable {
    MultiGaussianDistribution[] pdfs;
    double[] proportions;
}
