package io.presage.scheduling;

import java.util.TimerTask;

final class FlushTimerTask extends TimerTask {
	   final EventFlusher flusher;

	   FlushTimerTask(EventFlusher f) {
	      this.flusher = f;
	   }

	   /**
	    * The flag is set before run starts, so enqueue stops adding to the list while run walks
	    * through it.
	    */
	   public final void run() {
	      // stop accepting new events, then send what is queued
	      this.flusher.flushed = true;
	      this.flusher.run();
	   }
	}
