/*
 * Stateless session object; Main passes a fresh one to each step run.
 */
package norterex;

public class VcsSession {
}
