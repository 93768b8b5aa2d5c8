/*
 * Declares an empty type with no fields, methods or explicit constructors.
 */
package app.item;

public class ArrivalItem {
}
