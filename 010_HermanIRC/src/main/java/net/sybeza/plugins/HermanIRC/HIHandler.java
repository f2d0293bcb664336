package net.sybeza.plugins.HermanIRC;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Sends every line the server logs to the IRC channel, with its colour codes turned into IRC ones.
 */
public class HIHandler extends Handler {

	HIListener l;

	public HIHandler(HIListener listener) {
		l = listener;
	}

	@Override
	public void publish(LogRecord record) {
		if (record.getMessage() != null)
			l.sendColoredMessage(record.getMessage());
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
	}
}
