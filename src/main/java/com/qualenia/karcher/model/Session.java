/*
 * Holds a session's id, start and end times and its ChangerState status; Jackson ignores unknown
 * properties when reading it, and setStatus converts a string through ChangerState.fromName.
 */
package com.qualenia.karcher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Session {

	long id;
	long startTime;
	long endTime;
	ChangerState status;

	public long getEndTime() {
		return endTime;
	}

	public long getId() {
		return id;
	}

	public long getStartTime() {
		return startTime;
	}

	public ChangerState getStatus() {
		return status;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setStatus(String status) {
		this.status = ChangerState.fromName(status);
	}

	@Override
	public String toString() {
		return "Session{" +
				"id=" + id +
				", startTime=" + startTime +
				", endTime=" + endTime +
				'}';
	}
}
