package widget;

import messaging.MessageReceiver;

/** An owner that holds a handler's messages: it receives them as a message receiver does. */
public interface MessageHolder extends MessageReceiver {
}
