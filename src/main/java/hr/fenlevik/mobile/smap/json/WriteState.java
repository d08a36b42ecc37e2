/*
 * The last token the JSON writer emitted, which decides whether a comma precedes the next element.
 */
package hr.fenlevik.mobile.smap.json;

enum WriteState
{
	UNKNOWN,
	WRITE_KEY,
	OBJECT_BEGIN,
	OBJECT_END,
	ARRAY_BEGIN,
	ARRAY_END,
	WRITE_STRING,
	WRITE_NUMBER,
	WRITE_BOOL,
	WRITE_NULL,
	WRITE_COMMA
}
