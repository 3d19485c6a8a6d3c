package at.ixdavan.genome.arraynormcore.interfacecomm;

import java.util.EventListener;

/**
 * The listener interface for receiving events notifying
 * of the state of operations.
 */
public interface ProgressListener extends EventListener {

        /**
         * Invoked when an operation starts.
         */
        public void operationStarts(OpStartEvent start_event);

        /**
         * Invoked when the progress of an operation progresses.
         */
        public void operationProgress(OpProgressEvent progress_event);

        /**
         * Invoked when an operation needs to inform about events.
         */
        public void operationMsg(OpMsgEvent msg_event);

        /**
         * Invoked when an operation finished.
         */
        public void operationFinish(OpFinishEvent finish_event);

}
