package at.ixdavan.genome.arraynormcore.interfacecomm;

/**
 * This class represents an event informing about the start of
 * an operation and providing progress bar information (in monitoring
 * units).
 */
public class OpStartEvent extends OperationEvent {

    /**
     * UNKNOWN (-1) marks a step count that was not supplied, so listeners must test for it before
     * using the count as a progress bar maximum.
     */
    public static final int UNKNOWN = -1;

    private int majorSteps;
    private int minorSteps;

    /**
     * Creates a new operation start event with unknown steps.
     */
    public OpStartEvent(Object source, String opname) {
        super(source, opname);
        majorSteps = UNKNOWN;
        minorSteps = UNKNOWN;
    }

    /**
     * Creates a new operation start event with only minor steps.
     */
    public OpStartEvent(Object source, String opname, int minorSteps) {
        // With only one count given it is taken as the minor steps, and major steps stay UNKNOWN.
        super(source, opname);
        this.majorSteps = UNKNOWN;
        this.minorSteps = minorSteps;
    }

    /**
     * Creates a new operation start event with both major and minor steps.
     */
    public OpStartEvent(Object source, String opname, int majorSteps, int minorSteps) {
        super(source, opname);
        this.majorSteps = majorSteps;
        this.minorSteps = minorSteps;
    }

    public int getMajorSteps () {
        return majorSteps;
    }

    public int getMinorSteps () {
        return minorSteps;
    }

}
