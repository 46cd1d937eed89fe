/*
 * State exception that carries the poll's name and index for handlers; its message is null because
 * the no-argument super constructor is used.
 */
package biz.i20.alridor.poll.result.error;

public final class PollStateException extends IllegalStateException {

	private final String pollName;
	private final int pollIndex;

	public PollStateException(String pollName, int index, int pollIndex) {
		super();
		this.pollName = pollName;
		this.pollIndex = pollIndex;
	}

	public final int getPollIndex() {
		return this.pollIndex;
	}

	public final String getPollName() {
		return this.pollName;
	}
}
