// Stand-in for DSBridge-Android (wendu.dsbridge): how an asynchronous bridge method answers the page.
package wendu.dsbridge;

/**
 * DSBridge's CompletionHandler also has setProgressData(T), which answers the page without ending
 * the call; this stub has no such method.
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();
}
