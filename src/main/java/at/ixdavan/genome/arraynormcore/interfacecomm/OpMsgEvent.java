package at.ixdavan.genome.arraynormcore.interfacecomm;

/**
 * This class represents an event carrying a message
 * of a given severity during the execution of an
 * operation.
 */
public class OpMsgEvent extends OperationEvent {

    /**
     * Severity is stored as passed; the constructor does not check it against these three values.
     */
    public static final int SEVERITY_NOTICE = 0;
    public static final int SEVERITY_WARNING = 1;
    public static final int SEVERITY_ERROR = 2;
    
    private int severity;
    private String msg;

    /**
     * Creates a new operation message event.
     */
    public OpMsgEvent(Object source, String opname,String msg, int severity) {
        super(source, opname);
        this.msg = msg;
        this.severity = severity;
    }

    public String getMessage() {
        return msg;
    }

    public int getSeverity() {
        return severity;
    }

}
