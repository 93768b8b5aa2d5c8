/*
 * Declares an empty type with no fields, methods or explicit constructors.
 */
package app.data;

public class ProviderSettings {
}
