package com.sg.solnoNia.act.event;

/**
 * One event handler: an event id and the callback run when that id is noticed. Register it with
 * {@link GEvents#addEvent(GEvent)}.
 */
public class GEvent {

	/** The callback of an event. */
	public interface Execute<T extends GEventData> {
		void execute(T eventData);
	}

	private int id;
	private Execute<GEventData> execute;

	private GEvent(int id) {
		this.id = id;
	}

	public static GEvent event(int id) {
		return new GEvent(id);
	}

	/**
	 * The callback's payload type must be the type the event is noticed with.
	 */
	@SuppressWarnings("unchecked")
	public void setExecute(Execute<? extends GEventData> execute) {
		this.execute = (Execute<GEventData>) execute;
	}

	/**
	 * Runs the callback when id is this event's id.
	 */
	public void notice(int id, GEventData eventData) {
		if (this.id == id && execute != null)
			execute.execute(eventData);
	}
}
