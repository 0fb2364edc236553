// Stand-in for the PlayHaven SDK's content unit; the stand-in never has any.
package com.playhaven.src.publishersdk.content;

public class PHContent {
}
