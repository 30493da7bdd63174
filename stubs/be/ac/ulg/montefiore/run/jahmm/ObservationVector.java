// Stand-in for Jahmm's ObservationVector.
package be.ac.ulg.montefiore.run.jahmm;

import java.io.Serializable;

import lombok.Value;

@Value
public class ObservationVector implements Serializable {
    double[] values;

    public double value(int i) {
        return values[i];
    }
}
