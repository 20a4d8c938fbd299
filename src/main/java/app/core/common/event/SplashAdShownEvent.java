package app.core.common.event;

/** Posted on EventBus when a splash ad is laid over a page. */
public class SplashAdShownEvent {
}
