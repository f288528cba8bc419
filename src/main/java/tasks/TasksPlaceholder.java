/*
 * Empty class that declares no fields, methods or explicit constructors.
 */
package tasks;

public final class TasksPlaceholder {

}
