// Stand-in name for Compose text's TextIndent (textstyle.IndentValue) as called under app.style.MaskValue.
package app.style

typealias MaskValue = textstyle.IndentValue
