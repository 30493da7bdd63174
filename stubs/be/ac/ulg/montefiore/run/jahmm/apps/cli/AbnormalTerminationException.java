// Stand-in for Jahmm's AbnormalTerminationException.
package be.ac.ulg.montefiore.run.jahmm.apps.cli;

public class AbnormalTerminationException extends Exception {
    public AbnormalTerminationException(String message) {
        super(message);
    }
}
