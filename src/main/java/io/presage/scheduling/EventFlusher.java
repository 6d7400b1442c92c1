/*
 * Batches events for a short window and sends them through one EventSink. The first enqueue starts
 * a Timer that runs FlushTimerTask after 150 ms; that task sets flushed and calls run, which
 * copies every pending event into the sink, flushes it and cancels the timer. Once flushed is set,
 * enqueue drops further events, so one instance sends a single batch.
 */
package io.presage.scheduling;

import io.presage.events.EventSink;
import io.presage.events.EventFactory;
import io.presage.events.Event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public final class EventFlusher extends Thread {
	   private Timer timer = null;
	   private TimerTask flushTask = new FlushTimerTask(this);
	   private ArrayList<Event> pending = new ArrayList<Event>();
	   boolean flushed = false;
	   private EventSink sink = new EventSink();

	   public final synchronized void enqueue(Event e) {
	      if(!this.flushed) {
	         if(this.timer == null) {
	            this.timer = new Timer();
	            this.timer.schedule(this.flushTask, 150L);
	         }

	         this.pending.add(e);
	      }

	   }

	   public final synchronized void run() {
	      if(!this.pending.contains("home") && this.pending.contains("close")) {
	         EventFactory.getInstance();
	         this.sink.add(EventFactory.create("home", "intent", new io.presage.data.Parameters(new ArrayList())));
	      }

	      Iterator<Event> iterator = this.pending.iterator();

	      while(iterator.hasNext()) {
	         Event event = iterator.next();
	         this.sink.add(event);
	      }

	      this.sink.flush();
	      if(this.timer != null) {
	         this.timer.cancel();
	      }
	   }
	}
