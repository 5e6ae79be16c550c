package com.garlevel.miniframework;

/**
 * What happened (one of the EventManager codes) and to which control.
 */
public class Event {

	private int eventId;
	/**
	 * Set once in the constructor; an Event never changes after creation.
	 */
	private Control source;

	public Event(int eventId, Control source) {
		this.eventId = eventId;
		this.source = source;
	}

	public int getEventId() {
		return eventId;
	}

	public Control getSource() {
		return source;
	}
}
