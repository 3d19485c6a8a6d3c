package at.ixdavan.genome.arraynormcore.interfacecomm;

/**
 * This class represents an event informing about progress (in monitoring
 * units) of an operation.
 */
public class OpProgressEvent extends OperationEvent {

    /**
     * RESET is declared for callers; the constructors never assign it themselves, so an advance
     * equals RESET only when passed in.
     */
    public static final int RESET = -1;
    
    private int majorAdvance;
    private int minorAdvance;

    /**
     * Creates a new operation progress event with no advance.
     */
    public OpProgressEvent(Object source, String opname) {
        super(source, opname);
        majorAdvance = 0;
        minorAdvance = 0;
    }

    /**
     * Creates a new operation progress event.
     */
    public OpProgressEvent(Object source, String opname, int minorAdvance) {
        // With only one count given it is taken as the minor advance, and the major advance stays
        // 0.
        super(source, opname);
        this.majorAdvance = 0;
        this.minorAdvance = minorAdvance;
    }

    /**
     * Creates a new operation progress event.
     */
    public OpProgressEvent(Object source, String opname, int majorAdvance, int minorAdvance) {
        super(source, opname);
        this.majorAdvance = majorAdvance;
        this.minorAdvance = minorAdvance;
    }

    public int getMajorAdvance() {
        return majorAdvance;
    }

    public int getMinorAdvance() {
        return minorAdvance;
    }

}
