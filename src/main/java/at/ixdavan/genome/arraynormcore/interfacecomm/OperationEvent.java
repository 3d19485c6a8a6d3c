package at.ixdavan.genome.arraynormcore.interfacecomm;

import java.util.EventObject;

/**
 * This class represents data common for all events related to an operation.
 */
public class OperationEvent extends EventObject {

    /**
     * Name of the operation triggering the event.
     */
    private String operation;

    /**
     * Creates a new operation event.
     *
     * @param source the object on which the event occurred
     * @param operation the name of the operation triggering the event.
     */
    public OperationEvent(Object source, String operation) {
        // EventObject rejects a null source with IllegalArgumentException; the operation name may
        // be null.
        super(source);
        this.operation=operation;
    }

    /**
     * Return the operation name.
     */
    public String getOperationName() {
        return operation;
    }

}
