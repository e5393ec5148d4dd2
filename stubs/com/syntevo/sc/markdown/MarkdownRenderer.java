// Stand-in for outside code that cannot be had here: the renderer that RefUpdateDescription is
// handed. Nothing calls a member of it; it only lets the project's code build and run.
package com.syntevo.sc.markdown;

public class MarkdownRenderer {
}
