// Waits for FragmentFindSubjectDetail in the build; goes into FindScreensTest then.
  @Test
  fun columnDetailShowsTheColumnThenItsArticles() {
    FindData.columns[7L] = FindColumn(7L, "Night reading").apply { intro = "Books for late hours" }
    FindData.articles[70L] = FindArticle(70L, 7L, "u1", "First lamp", "text one")
    FindData.articles[71L] = FindArticle(71L, 7L, "u1", "Second lamp", "text two")
    FindData.articles[80L] = FindArticle(80L, 8L, "u1", "Elsewhere", "another column")

    val fragment = openHosted("/find/FragmentColumnDetail", FragmentFindSubjectDetail::class.java) {
      it.putString("id", "7")
    }
    waitUntil { fragment.rows().size == 3 }

    val rows = fragment.rows()
    assertEquals("Night reading", (rows[0] as com.book.find.bean.ColumnData).name)
    assertEquals(setOf("First lamp", "Second lamp"), rows.drop(1).map { (it as com.book.find.bean.ColumnArticle).articleName }.toSet())
  }

  @Test
  fun articleDetailShowsTheArticleItsCommentCountAndComments() {
    FindData.columns[7L] = FindColumn(7L, "Night reading")
    val article = FindArticle(70L, 7L, "u1", "First lamp", "text one")
    article.comments.add(mapOf("id" to 1, "subject_article_id" to 70, "uuid" to "u2", "comment_content" to "Lovely", "status" to 1))
    article.comments.add(mapOf("id" to 2, "subject_article_id" to 70, "uuid" to "u3", "comment_content" to "Too short", "status" to 1))
    FindData.articles[70L] = article

    val fragment = openHosted("/find/FragmentSubjectArticleDetail", FragmentSubjectArticleDetail::class.java) {
      it.putString("id", "70")
    }
    waitUntil { fragment.rows().size == 4 }

    val rows = fragment.rows()
    assertEquals("First lamp", (rows[0] as ColumnArticle).articleName)
    assertEquals("评论  2", (rows[1] as DetailTitleData).title)
    assertEquals(listOf("Lovely", "Too short"), rows.drop(2).map { (it as ArticleComment).commentContent })
    assertEquals("2", fragment.viewBinding.tvCommentNum.text.toString())
  }
