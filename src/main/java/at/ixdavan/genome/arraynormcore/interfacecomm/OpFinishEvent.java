package at.ixdavan.genome.arraynormcore.interfacecomm;

/**
 * This class represents an event informing that an
 * operation has finished.
 */

public class OpFinishEvent extends OperationEvent {

    /**
     * Creates a new operation finish event.
     */
    public OpFinishEvent(Object source, String opname) {
        // Carries only the source and operation name inherited from OperationEvent.
        super(source, opname);
    }

}
