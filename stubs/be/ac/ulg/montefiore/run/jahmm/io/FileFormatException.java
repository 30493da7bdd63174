// Stand-in for Jahmm's FileFormatException.
package be.ac.ulg.montefiore.run.jahmm.io;

import java.io.IOException;

public class FileFormatException extends IOException {
    public FileFormatException(String message) {
        super(message);
    }
}
