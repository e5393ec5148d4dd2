/*
 * Text styles for StyledTextBuilder, which ignores them.
 */
package norterex;

enum TextStyle {
   PLAIN
}
