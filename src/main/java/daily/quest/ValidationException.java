/*
 * Unchecked exception carrying a ValidatorError, which ReplayValidator reads back with getError to
 * classify a failed replay; the message is optional.
 */
package daily.quest;

import com.valdarix.ladder.entities.ValidatorError;

public class ValidationException extends RuntimeException {
    private final ValidatorError error;

    public ValidationException(ValidatorError error) {
        super();
        this.error = error;
    }

    public ValidationException(ValidatorError error, String message) {
        super(message);
        this.error = error;
    }

    public ValidatorError getError() {
        return this.error;
    }
}
