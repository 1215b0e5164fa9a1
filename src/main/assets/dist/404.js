// { "framework": "Vue" }
// 页面不存在: the Weex page bundle, in its plainest form.
module.exports = { title: "页面不存在" };
